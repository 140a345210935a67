package com.draratro.mobiletour.feature.pricebook.account

/** CMS page of the account screen: the tags given to the user who opens it. */
data class PriceBookAccountInfo(val tags: ArrayList<String>? = null)
