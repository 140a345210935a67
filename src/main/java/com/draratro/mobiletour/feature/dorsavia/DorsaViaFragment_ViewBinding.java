/*
 * Looks up four views by id inside the inflated layout and assigns them to DorsaViaFragment's
 * description, pager, title and scanner fields. Utils.findRequiredViewAsType throws if an id is
 * absent or the view has another type, so a broken layout fails at bind time.
 */
package com.draratro.mobiletour.feature.dorsavia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.mobiletour.feature.dorsavia.ui.scanner.ScannerView;
import com.draratro.mobiletour.feature.dorsavia.ui.viewpager.DorsaViaViewPager;
import com.draratro.psatour.R;

public class DorsaViaFragment_ViewBinding implements Unbinder {
  public DorsaViaFragment_ViewBinding(DorsaViaFragment target, View source) {
    target.video360Description = Utils.findRequiredViewAsType(source, R.id.video_360_description, "field 'video360Description'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.live_play_learn_pager, "field 'pager'", DorsaViaViewPager.class);
    target.video360Title = Utils.findRequiredViewAsType(source, R.id.video_360_title, "field 'video360Title'", TextView.class);
    target.scanner = Utils.findRequiredViewAsType(source, R.id.scanner, "field 'scanner'", ScannerView.class);
  }

  /**
   * The body is empty, so the target fields keep their view references after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
