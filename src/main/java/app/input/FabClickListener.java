/*
 * Forwards each click on a view to FabButton.handleClick for the button given at construction.
 */
package app.input;

import android.view.View;

import com.draratro.mobiletour.common.ui.FabButton;

public class FabClickListener implements View.OnClickListener {

  public final FabButton fabButton;


  public FabClickListener(FabButton fabButton) {
    this.fabButton = fabButton;
  }

  @Override
  public void onClick(View v) {
    FabButton.handleClick(fabButton);
  }
}
