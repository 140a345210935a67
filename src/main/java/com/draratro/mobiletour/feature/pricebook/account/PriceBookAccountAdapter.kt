/*
 * A list adapter that reads its count and rows from the view model on each call, so it shows what
 * the model holds whenever the list rebinds.
 */
package com.draratro.mobiletour.feature.pricebook.account

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draratro.mobiletour.feature.pricebook.PriceBookAccount

/** The accounts of [viewModel], one name per row; a tap hands the account to [onClick]. */
class PriceBookAccountAdapter(
    private val viewModel: PriceBookAccountViewModel,
    private val onClick: (PriceBookAccount) -> Unit
) : RecyclerView.Adapter<PriceBookAccountAdapter.AccountHolder>() {

    class AccountHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun getItemCount(): Int = viewModel.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountHolder =
        AccountHolder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        /**
         * A null account leaves the row blank, and tapping it does nothing.
         */
        val account = viewModel.account(position)
        holder.nameView.text = account?.accountName
        /**
         * Set again on every bind and capturing this row's account, so a recycled holder never
         * reports the account it showed before.
         */
        holder.nameView.setOnClickListener { account?.let(onClick) }
    }
}
