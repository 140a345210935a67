/*
 * Empty interface; loadMarkers casts any instance of it to InterestPointsUpdater.
 */
package app.dorsavia;

public interface MarkersCallback
{
}
