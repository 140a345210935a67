package app.player;

import com.crashlytics.android.Crashlytics;

import android.os.Build;
import android.util.Pair;

import ads.bridge.Logger;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

public class TextTrackSelector extends DefaultTrackSelector {
    public TextTrackSelector(ExoTrackSelection.Factory trackSelectionFactory) {
        super(trackSelectionFactory);
    }

    @Override
    protected Pair<ExoTrackSelection.Definition, TextTrackScore> selectTextTrack(TrackGroupArray trackGroups, int[][] formatSupport, Parameters params, String selectedAudioLanguage) throws ExoPlaybackException {
        Pair<ExoTrackSelection.Definition, TextTrackScore> result= null;
        try {
            result= super.selectTextTrack(trackGroups, formatSupport, params, selectedAudioLanguage);
            Logger.debug("i", "selectTextTrack groups=" + trackGroups + ", preferredTextLanguage=" + params.preferredTextLanguages + ", result=" + result);
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroup tr = trackGroups.get(i);
                for (int j = 0; j < tr.length; j++) {
                    Format format = tr.getFormat(j);
                  Logger.debug("i","trackGroup["+i+"]["+j+"] ="+format);
                    // Each match replaces the one before, so the final pick is the last text/vtt
                    // format, in group order and then format order.
                    // The score is kept from the default pick (or none when it found no text track).
                    if ("text/vtt".equals(format.sampleMimeType)) {
                         result = new Pair<ExoTrackSelection.Definition, TextTrackScore>(new ExoTrackSelection.Definition(tr, j), result != null ? result.second : null);
                    }
                }
            }
        }catch(ExoPlaybackException e){
            Logger.error("i", "selectTextTrack: %s", e.toString());
            Crashlytics.logException(e);
        }
        return result;
    }

    @Override
    protected ExoTrackSelection.Definition selectVideoTrack(TrackGroupArray trackGroups, int[][] formatSupport, int trackType, Parameters params, boolean enableAdaptiveTrackSelection) throws ExoPlaybackException {
        // workaround: check if there is at least ONE format that is compatible,
        // otherwise select again with a 1920 maximum video width.
        int numOfPassedFormat=0;
        // Counts formats the renderers accept under params.exceedRendererCapabilitiesIfNecessary, so the fallback below runs only when
        // not one of them passes.
        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup tr = trackGroups.get(i);
            for (int j = 0; j < tr.length; j++) {
                Format format = tr.getFormat(j);
                int formatSupportAtTrackGroup = formatSupport[i][j];
                Logger.debug("c.a.a.a.j.i","format trackGroup[" + i + "][" + j + "] ="+format);
                if (DefaultTrackSelector.isSupported(formatSupportAtTrackGroup, params.exceedRendererCapabilitiesIfNecessary)){
                    Logger.debug("c.a.a.a.j.i","format supported: true");
                    numOfPassedFormat++;
                }else {
                    Logger.debug("c.a.a.a.j.i","format RendererCapabilities: false");

                }
            }
        }
        int sdkVersion=Build.VERSION.SDK_INT;
        if(numOfPassedFormat>0)
            return super.selectVideoTrack(trackGroups,formatSupport,trackType,params,enableAdaptiveTrackSelection);
        else {
            // With no format accepted, selection is run again with a maximum video width of 1920,
            // and the height limit carried over from params.maxVideoHeight.
            ParametersBuilder paramsBuilder = params.buildUpon();
            int height=params.maxVideoHeight;
            int width = 1920;
            paramsBuilder.setMaxVideoSize(width, height);

            return super.selectVideoTrack(trackGroups, formatSupport, trackType, paramsBuilder.build(), enableAdaptiveTrackSelection);
        }
    }


}
