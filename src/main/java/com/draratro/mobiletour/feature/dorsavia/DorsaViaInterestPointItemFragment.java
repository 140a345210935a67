/*
 * Shows one interest point as a pager item: a label, an image, and a media-type icon whose click
 * reports the point's index and then runs the point's click action. newInstance packs the media,
 * click actions, label, index and accessibility text into the argument Bundle, and onCreateView
 * and onActivityCreated later read them back. injectComponent casts its argument to the
 * DorsaViaSubcomponentFactory type that useComponent builds from the hosting activity's component,
 * and fills the three resolver fields from it. onCreateView sets the label and content description
 * right after binding. onActivityCreated, which depends on the injected fields, builds the click
 * action and loads the image with Glide.
 */
package com.draratro.mobiletour.feature.dorsavia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics3.RxBus;
import app.analytics.event2.IndexEvent;
import app.screen.ClickActionFactory;
import app.clickaction.BaseClickAction;
import app.camera.engine.AppComponentImpl;
import dorsavia.component.DorsaViaComponent;
import dorsavia.component.DorsaViaComponentImpl;
import dorsavia.component.DorsaViaSubcomponentFactory;
import app.input.MediaType;
import app.cache.injection.BaseComponentFragment;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import com.bumptech.glide.Glide;

import butterknife.ButterKnife;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.psatour.R;

import java.util.ArrayList;

public class DorsaViaInterestPointItemFragment extends BaseComponentFragment {

	// These fields are injected by dagger
	public	MediaUriResolver imageUrlResolver;
	/**
	 * Turns the serialized ClickActionInfo list into click actions. Only the first action it
	 * returns drives the icon and the click.
	 */
	public	ClickActionFactory clickActionResolver;
	/**
	 * Receives an IndexEvent carrying this item's index each time the icon container is clicked.
	 */
	public	RxBus		eventTracker;

	// Butterknife bindings
	public	TextView	labelTextView;
	public	ImageView	interestPointImage;
	public	ImageView	typeIconImageView;
	/**
	 * This is the click target, and it also carries the accessibility text as its content
	 * description.
	 */
	public	LinearLayout iconContainer;

	// These are constants that help in communication with bundled args
	private	static	final	String	MEDIA_INFO_KEY						= "MEDIA_INFO_KEY";
	/**
	 * The click actions are stored as a serialized ArrayList, so onActivityCreated can read them
	 * back with getSerializable and cast them.
	 */
	private	static	final	String	CLICK_ACTION_KEY					= "CLICK_ACTION_KEY";
	private	static	final	String	LABEL_KEY							= "LABEL_KEY";
	private	static	final	String	INTEREST_POINT_INDEX_KEY			= "INTEREST_POINT_INDEX_KEY";
	private	static	final	String	INTEREST_POINT_ACCESSIBILITY_TEXT	= "INTEREST_POINT_ACCESSIBILITY_TEXT";

	// This keeps the interest point index so the real index can be sent when it is clicked
	public static	Fragment newInstance( @NonNull MediaInfo mediaInfo, @NonNull ArrayList< ClickActionInfo> clickActionInfo, String label, int index, String accessibilityText ) {

		// All data goes into the arguments Bundle rather than fields, so a fragment the system
		// recreates gets the same values back.
		final	Bundle	args = new Bundle();
		args.putSerializable( MEDIA_INFO_KEY, mediaInfo );
		args.putSerializable( CLICK_ACTION_KEY, clickActionInfo );
		args.putString( LABEL_KEY, label );
		args.putInt( INTEREST_POINT_INDEX_KEY, index);
		args.putString( INTEREST_POINT_ACCESSIBILITY_TEXT, accessibilityText );

		final Fragment newFragment = new DorsaViaInterestPointItemFragment();
		newFragment.setArguments( args );

		return newFragment;
	}

	@Override
	public void injectComponent( @NonNull Object subcomponentFactory ) {
		// The cast throws ClassCastException if anything other than a DorsaViaSubcomponentFactory
		// is passed in.
		final	DorsaViaSubcomponentFactory castedFactory = ( DorsaViaSubcomponentFactory )subcomponentFactory;

		// The URI resolver comes from the AppComponentImpl dependencies behind the parent
		// DorsaViaComponentImpl, not from the subcomponent factory itself.
		final	MediaUriResolver uriResolver = ( ( AppComponentImpl )( ( DorsaViaComponentImpl )castedFactory.subcomponentParent ).dependencies ).getStorage();
		Preconditions.checkNotNull( uriResolver, "Cannot return null from a non-@Nullable component method" );
		Preconditions.checkNotNull( uriResolver, "Cannot return null from a non-@Nullable component method" );
		imageUrlResolver	= uriResolver;

		final	ClickActionFactory actionFactory = ( ( DorsaViaComponentImpl )castedFactory.subcomponentParent ).provideSettings();
		Preconditions.checkNotNull( actionFactory, "Cannot return null from a non-@Nullable component method" );
		clickActionResolver	= actionFactory;

		final	RxBus bus = ( ( DorsaViaComponentImpl )castedFactory.subcomponentParent ).provideAppState();
		Preconditions.checkNotNull( bus, "Cannot return null from a non-@Nullable component method" );
		eventTracker		= bus;
	}

	@NonNull
	@Override
	public Object useComponent() {
		// Only works while hosted by DorsaViaActivity; any other activity fails the cast, and a
		// component that is not built yet throws here.
		final	DorsaViaComponent component = ( ( DorsaViaActivity )getActivity() ).getComponent();

		if( component == null ) {
			throw new NullPointerException();
		}
		Preconditions.checkBuilderRequirement( component, DorsaViaComponent.class );

		return new DorsaViaSubcomponentFactory( component, null );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

		// attachToRoot is false, so the returned view is the item layout itself and the container
		// attaches it. The container is used here only to supply layout params.
		final	View view = inflater.inflate(R.layout.remote_tour_viewpager_item, container, false );

		// Binding must come before the setText and setContentDescription calls below. Without it,
		// labelTextView and iconContainer would still be null.
		ButterKnife.bind( this, view );

		// This extract the limited data for this subview from the item arguments.
		final	Bundle	args = getArguments();

		// A missing label or accessibility text comes back as null, which leaves the label empty
		// and the container without a description.
		final String label 					= args.getString(LABEL_KEY);
		final String accessibilityText		= args.getString(INTEREST_POINT_ACCESSIBILITY_TEXT);

		// Then it populate the view fields before onStart()
		labelTextView.setText( label );
		// And the accessibility text
		iconContainer.setContentDescription( accessibilityText );

		return view;
	}

	@Override
	@SuppressWarnings( "ConstantConditions" )
	public void onActivityCreated( @Nullable Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );

		final	Bundle	args = getArguments();

		// Only the first created action is used. If createActions returns an empty list, get(0)
		// throws IndexOutOfBoundsException.
		final	ArrayList<ClickActionInfo>	actionInfos = ( ArrayList<ClickActionInfo> )args.getSerializable( CLICK_ACTION_KEY );
		// Copied into a final local so the click listener can post this index long after this
		// method returns.
		final	int	interestPointIndex				= args.getInt( INTEREST_POINT_INDEX_KEY );

		// It creates the icon from click action
		final	BaseClickAction clickAction = ( BaseClickAction )clickActionResolver.createActions(	actionInfos ).get(0);
		final	MediaType mediaType = clickAction.getIconType();

		// With no icon type, the icon view is set to GONE so it takes no layout space, but the
		// container stays clickable.
		if( mediaType != null ) {
			typeIconImageView.setImageResource( mediaType.getResourceId() );
			typeIconImageView.setVisibility( View.VISIBLE );
		} else {
			typeIconImageView.setVisibility( View.GONE );
		}

		// The index event is posted before the action's own onClick runs, so bus listeners learn
		// which point was chosen first.
		iconContainer.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				eventTracker.post( new IndexEvent( interestPointIndex ) );
				clickAction.onClick(v);
			}
		});

		// It also copy the interest point image into the view
		final	MediaInfo	mediaInfo = ( MediaInfo )args.getSerializable( MEDIA_INFO_KEY );

		// Glide ties the load to the activity's lifecycle. getDisplayUri turns the MediaInfo into
		// the URI that gets loaded.
		Glide.with( getActivity() )
				.load(	imageUrlResolver.getDisplayUri( mediaInfo ) )
				.into( interestPointImage );
	}
}
