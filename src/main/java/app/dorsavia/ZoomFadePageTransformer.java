/*
 * Shrinks and fades ViewPager pages linearly with their distance from the centre position.
 */
package app.dorsavia;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.draratro.mobiletour.feature.dorsavia.DorsaViaFragment;

public class ZoomFadePageTransformer implements ViewPager.PageTransformer
{
	public ZoomFadePageTransformer(DorsaViaFragment dorsaViaFragment)
	{

	}

	@Override
	public void transformPage(View view, float position)
	{
		float scaleFactor = .40f;
		float alphaFactor = .5f;

		// Position 0 gives scale 1 and alpha 1; position 1 or -1 gives scale 0.6 and alpha 0.5.
		view.setScaleX(1 - scaleFactor * Math.abs(position));
		view.setScaleY(1 - scaleFactor * Math.abs(position));
		view.setAlpha(1 - alphaFactor * Math.abs(position));
	}
}
