/*
 * Holds one interest point, the shared mesh and the factory, so that loadMarkers can defer
 * building the point's ParallaxRenderer through Observable.fromCallable until the zip is
 * subscribed.
 */
package app.dorsavia;

import app.gl.panorama.ParallaxRenderer;
import app.mesh.Mesh;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.InterestPointInfo;

import java.util.concurrent.Callable;

public class MarkerCallable implements Callable<ParallaxRenderer>
{
	public final InterestPointMarkerFactory factory;
	public final Mesh model;
	public final InterestPointInfo info;

	public MarkerCallable(InterestPointMarkerFactory factory, Mesh model, InterestPointInfo info)
	{
		this.factory = factory;
		this.model = model;
		this.info = info;
	}

	@Override
	public ParallaxRenderer call()
	{
		return InterestPointMarkerFactory.createMarker(factory, model, info);
	}
}
