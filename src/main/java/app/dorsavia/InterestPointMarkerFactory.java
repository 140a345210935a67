/*
 * Turns a list of interest points into ParallaxRenderer markers for a panorama scene and hands
 * them to a callback. loadMarkers loads the circle mesh once and wraps each point in a
 * MarkerCallable. It zips the callables on the io scheduler and delivers the combined list on the
 * main thread. buildMarker makes each marker from three textured quads: a default icon chosen by
 * media type, a preview image with a fallback icon, and a tinted touch picture. It places the
 * marker on a sphere from the point's azimuth, theta and radial distance, and every quad built in
 * one load shares the same Mesh instance.
 */
package app.dorsavia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.Matrix;

import ads.bridge.Logger;
import app.crash.CrashReporter;
import app.gl.MatrixUtils;
import app.gl.panorama.ClickDetector;
import app.gl.panorama.ParallaxRenderer;
import app.gl.panorama.TexturedQuad;
import app.gl.panorama.TouchController;
import app.input.MediaType;
import app.mesh.Mesh;
import app.mesh.ObjLoader;
import app.text.MessageBuilder;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.InterestPointInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.psatour.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class InterestPointMarkerFactory
{
	public MediaUriResolver previewLoader;
	public Activity activity;
	public ObjLoader modelLoader;

	public InterestPointMarkerFactory(Activity activity, ObjLoader modelLoader, MediaUriResolver previewLoader)
	{
		this.previewLoader = previewLoader;
		this.activity = activity;
		this.modelLoader = modelLoader;
	}

	/**
	 * Static bridge used by the zip combiner; it fills the list it is given and returns that same
	 * list.
	 */
	public static List collectMarkers(InterestPointMarkerFactory factory, Object[] rawInterestPoints, ArrayList markerList)
	{
		factory.fillMarkers(rawInterestPoints, markerList);
		return markerList;
	}

	/**
	 * Static bridge through which MarkerCallable reaches buildMarker.
	 */
	public static ParallaxRenderer createMarker(InterestPointMarkerFactory classInstance, Mesh interestPointModel, InterestPointInfo interestPoint)
	{
		return classInstance.buildMarker(interestPointModel, interestPoint);
	}

	/**
	 * The callback must be an InterestPointsUpdater, because both delivery paths cast it to that
	 * class and any other implementation throws ClassCastException.
	 */
	public void loadMarkers(List<InterestPointInfo> interestPoints, final MarkersCallback callback)
	{
		ArrayList<ParallaxRenderer> markerList = new ArrayList<>();

		// Loaded once on the calling thread; every marker built in this call reuses this one mesh.
		Mesh interestPointModel = modelLoader.load(activity.getAssets(), "interest_point_circle.obj");

		// With a null or empty list the callback gets an empty list at once, on the calling
		// thread, and no Observable is created.
		if (interestPoints == null || interestPoints.isEmpty())
		{
			((InterestPointsUpdater) callback).onInterestPointsLoaded(markerList);
			return;
		}

		ArrayList<Observable> asyncMarkerLoaders = new ArrayList<>();
		for (InterestPointInfo interestPoint : interestPoints)
		{
			// fromCallable defers buildMarker until subscription, so no marker is built inside
			// this loop.
			asyncMarkerLoaders.add(Observable.fromCallable(new MarkerCallable(this, interestPointModel, interestPoint)));
		}

		FuncN<List<ParallaxRenderer>> markerCombiner = new FuncN<List<ParallaxRenderer>>()
		{
			@Override
			public List<ParallaxRenderer> call(Object... rawInterestPoints)
			{
				// zip calls this once, passing one result per source in the order of
				// interestPoints, so the returned list keeps the input order.
				return collectMarkers(InterestPointMarkerFactory.this, rawInterestPoints, new ArrayList<ParallaxRenderer>());
			}
		};

		// Zip all marker loaders into one list of markers
		List<Observable> sources = new ArrayList<>();
		Iterator<Observable> iterator = asyncMarkerLoaders.iterator();
		while (iterator.hasNext())
		{
			sources.add(iterator.next());
		}
		// Each source emits exactly one marker, so zip emits a single list, and only after every
		// callable has finished.
		Observable<List<ParallaxRenderer>> markers = Observable.zip((List) sources, markerCombiner);

		Scheduler scheduler = Schedulers.io();
		// Marker building runs on the background scheduler, and results arrive on the main thread.
		markers.subscribeOn(scheduler)
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1() {

			@Override
			public void call(Object o) {
				// The untyped Action1 receives the zipped list as Object, so it is cast back
				// before reaching the callback.
				List<ParallaxRenderer> markerList = (List) o;
				((InterestPointsUpdater) callback).onInterestPointsLoaded(markerList);
			}
		});

	}

	/**
	 * Casts each zipped result to ParallaxRenderer and appends it to markerList in order, so
	 * callers pass a fresh list.
	 */
	public final List<ParallaxRenderer> fillMarkers(Object[] rawInterestPoints, ArrayList<ParallaxRenderer> markerList)
	{
		for (Object rawInterestPoint : rawInterestPoints)
		{
			markerList.add((ParallaxRenderer) rawInterestPoint);
		}
		return markerList;
	}

	/**
	 * Builds one marker; when reached through loadMarkers this runs on the io thread, which is
	 * where the bitmap decoding happens.
	 */
	public final ParallaxRenderer buildMarker(Mesh interestPointModel, InterestPointInfo interestPoint)
	{
		// Only the first click action is read, so getClickActions must hold at least one entry;
		// its icon type picks the default icon.
		ClickActionInfo action = interestPoint.getClickActions().get(0);
		MediaType previewMediaType = action.getIconType();
		MediaInfo mediaInfo = interestPoint.getInterestPointPreviewMedia();

		TexturedQuad defaultIconQuad;
		// Without an icon type, the video media type's resource becomes the default icon.
		if (previewMediaType != null)
		{
			defaultIconQuad = createIconMarker(interestPointModel, previewMediaType.getResourceId());
		}
		else
		{
			defaultIconQuad = createIconMarker(interestPointModel, MediaType.VIDEO.getResourceId());
		}

		TexturedQuad previewIconQuad;

		// A null bitmap and an IOException both fall back to the launcher icon; the IOException is
		// also logged, and it is reported after the file name is set as a crash key.
		try
		{
			Bitmap previewBitmap = previewLoader.loadBitmap(activity, mediaInfo);

			if (previewBitmap != null)
			{
				previewIconQuad = new TexturedQuad(interestPointModel, previewBitmap);
			}
			else
			{
				previewIconQuad = createIconMarker(interestPointModel, R.drawable.ic_launcher);
			}
		}
		catch (IOException e)
		{
			String warningMessage = MessageBuilder.start("Unable to load preview ")
					.append(mediaInfo.getFileName()).append(": ").append(e.getMessage()).toString();
			Logger.warn("c.a.a.l.w.a", warningMessage);
			CrashReporter.setKey("mediaInfo.fileName", mediaInfo.getFileName());
			CrashReporter.report(e);
			previewIconQuad = createIconMarker(interestPointModel, R.drawable.ic_launcher);
		}

		// The search placeholder is tinted with 0.5 on the first three channels and 1 on the last.
		TexturedQuad touchPictureQuad = createIconMarker(interestPointModel, R.drawable.placeholder_search);
		touchPictureQuad.setTint(0.5f, 0.5f, 0.5f, 1);
		ClickDetector clickDetector = new ClickDetector();
		float progressDotRadius = 3f;
		// The touch controller acts on the preview quad, with a progress dot radius of 3.
		TouchController touchController = new TouchController(previewIconQuad, clickDetector, progressDotRadius);

		float stackDistance = 6.0f;
		ParallaxRenderer interestPointRenderer = new ParallaxRenderer(defaultIconQuad, previewIconQuad,
				touchPictureQuad, touchController, stackDistance);

		float azimuth = interestPoint.getAzimuth();
		float theta = interestPoint.getTheta();
		float radialDistance = interestPoint.getRadialDistance();
		// baseMatrix is the renderer's own array, so the writes below set its model transform in
		// place.
		float[] modelMatrix = interestPointRenderer.baseMatrix;
		// translateM and rotateM multiply on the right, so a vertex is first rotated about X by
		// -theta, then about Y by -azimuth, and then moved to the point's position.
		Matrix.setIdentityM(modelMatrix, 0);
		float[] position = MatrixUtils.sphericalToCartesian(azimuth, theta, radialDistance);
		Matrix.translateM(modelMatrix, 0, position[0], position[1], position[2]);
		Matrix.rotateM(modelMatrix, 0, -azimuth, 0.0f, 1.0f, 0.0f);
		Matrix.rotateM(modelMatrix, 0, -theta, 1.0f, 0.0f, 0.0f);
		return interestPointRenderer;
	}

	/**
	 * inScaled false turns off density scaling, so the resource is decoded at its stored pixel
	 * size before it is wrapped in a quad on the shared mesh.
	 */
	public final TexturedQuad createIconMarker(Mesh interestPointModel, int resId)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;

		Bitmap iconBitmap = BitmapFactory.decodeResource(activity.getResources(), resId, options);

		return new TexturedQuad(interestPointModel, iconBitmap);
	}
}
