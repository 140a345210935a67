/*
 * Callback that finishes scene setup once the markers exist. It sets the loaded renderers as the
 * hotspot controller's parallaxes and registers three scene listeners: the fragment's view
 * listener, the standalone scanner and the gazed-title view. It adds the hotspot controller to the
 * playback callbacks and then starts loading the header media. The scanner and the title receive
 * the markers list given to the constructor, not the loaded renderers.
 */
package app.dorsavia;

import android.view.View;

import ads.bridge.Logger;
import app.gl.panorama.SceneRenderer;
import app.gl.panorama.ViewListener;
import app.gl.panorama.ParallaxRenderer;
import app.text.MessageBuilder;

import com.draratro.mobiletour.cms.base.jsonobjects.data.InterestPointDataInfo;
import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;
import com.draratro.mobiletour.feature.dorsavia.InterestPointDataCallback;

import java.util.ArrayList;
import java.util.List;

public class InterestPointsUpdater implements MarkersCallback
{
	public final InterestPointDataCallback owner;
	public final InterestPointDataInfo data;
	public final ArrayList markers;

	public InterestPointsUpdater(InterestPointDataCallback owner, InterestPointDataInfo data,
			ArrayList markers)
	{
		this.owner = owner;
		this.data = data;
		this.markers = markers;
	}

	/**
	 * Runs on the main thread when loadMarkers had points; with an empty list it runs on the
	 * caller's thread instead.
	 */
	public void onInterestPointsLoaded(List<ParallaxRenderer> interestPointRenderers)
	{
		SceneRenderer scene = owner.activity.hotspotController;
		scene.parallaxes = interestPointRenderers;
		ViewListener hotspotController = owner.activity.showDorsaViaFragment(data);
		scene.listeners.add(hotspotController);
		owner.activity.standaloneScanner.setInterestPointPositioner(owner.activity.presenter);
		owner.activity.standaloneScanner.addInterestPoints(markers);
		scene.listeners.add(owner.activity.standaloneScanner);
		scene.listeners.add(owner.activity.currentlyGazedInterestTitle);
		owner.activity.currentlyGazedInterestTitle.setInterestPoints(markers);
		// The hotspot controller is appended to playbacks before that list is installed as the
		// renderer's callbacks.
		owner.activity.playbacks.add(owner.activity.hotspotController);
		owner.activity.renderer.callbacks = owner.activity.playbacks;
		// gvrView may be null; when it is present it is hidden and given the header media's
		// accessibility text.
		if (owner.activity.gvrView != null)
		{
			owner.activity.gvrView.setVisibility(View.INVISIBLE);
			owner.activity.gvrView.setContentDescription(data.getHeaderMediaAccessibilityText());
		}
		Logger.info(DorsaViaActivity.TAG, MessageBuilder.start("videouri is ")
				.append(owner.activity.headerMediaUri).toString());
		owner.activity.loadMedia(owner.activity.headerMediaUri);
	}
}
