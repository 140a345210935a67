package app.player;

import com.crashlytics.android.Crashlytics;

import android.os.Build;
import android.util.Pair;

import c.i.b.b.p0.c_2;
import c.i.b.b.p0.f_2;
import ads.bridge.Logger;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class TextTrackSelector extends DefaultTrackSelector {
    public TextTrackSelector(f_2.a trackSelectionFactory) {
        super(trackSelectionFactory);
    }

    @Override
    public Pair<f_2, Integer> a(TrackGroupArray trackGroups, int[][] formatSupport, Parameters params) throws ExoPlaybackException {
        Pair<f_2, Integer> result= null;
        try {
            result= super.a(trackGroups, formatSupport, params);
            Logger.debug("i", "selectTextTrack groups=" + trackGroups + ", preferredTextLanguage=" + params.d + ", result=" + result);
            for (int i = 0; i < trackGroups.a; i++) {
                TrackGroup tr = trackGroups.a(i);
                for (int j = 0; j < tr.a; j++) {
                    Format format = tr.a(j);
                  Logger.debug("i","trackGroup["+i+"]["+j+"] ="+format);
                    // Each match replaces the one before, so the final pick is the last text/vtt
                    // format, in group order and then format order.
                    if (format.g.equals("text/vtt")) {
                         result = new Pair<f_2, Integer>(new c_2(tr, j), i);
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
    public f_2 a(TrackGroupArray trackGroups, int[][] formatSupport, int trackType, Parameters params, f_2.a trackSelectionFactory) throws ExoPlaybackException {
        // workaround: check if there is at least ONE format that is compatible,
        // otherwise select again with a 1920 maximum video width.
        int numOfPassedFormat=0;
        // Counts formats the renderers accept under params.s, so the fallback below runs only when
        // not one of them passes.
        for (int i = 0; i < trackGroups.a; i++) {
            TrackGroup tr = trackGroups.a(i);
            for (int j = 0; j < tr.a; j++) {
                Format format = tr.a(j);
                int formatSupportAtTrackGroup = formatSupport[i][j];
                Logger.debug("c.a.a.a.j.i","format trackGroup[" + i + "][" + j + "] ="+format);
                if (DefaultTrackSelector.a(formatSupportAtTrackGroup, params.s)){
                    Logger.debug("c.a.a.a.j.i","format supported: true");
                    numOfPassedFormat++;
                }else {
                    Logger.debug("c.a.a.a.j.i","format RendererCapabilities: false");

                }
            }
        }
        int sdkVersion=Build.VERSION.SDK_INT;
        if(numOfPassedFormat>0)
            return super.a(trackGroups,formatSupport,trackType,params,trackSelectionFactory);
        else {
            // With no format accepted, selection is run again with a maximum video width of 1920,
            // and the height limit carried over from params.h.
            d_2 paramsBuilder = params.a();
            int height=params.h;
            int width = 1920;
            paramsBuilder.k = width;
            paramsBuilder.l = height;

            return super.a(trackGroups, formatSupport, trackType, paramsBuilder.a(), trackSelectionFactory);
        }
    }


}
