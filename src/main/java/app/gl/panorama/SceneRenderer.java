/*
 * Groups several parallax renderers and one orientation renderer, so that draw, resume, pause and
 * shutdown reach each parallax in list order and then the orientation renderer. The constructor
 * does not set the parallaxes list, so it must be assigned before any of these calls.
 */
package app.gl.panorama;

import android.content.Context;

import app.gl.RenderCallback;

import java.util.List;

public class SceneRenderer implements RenderCallback
{
    public List<ParallaxRenderer> parallaxes;
    public OrientationRenderer orientation;
    public List<ViewListener> listeners;

    public SceneRenderer(List<ViewListener> listeners, OrientationRenderer orientation)
    {
        this.listeners = listeners;
        this.orientation = orientation;
    }

    @Override
    public void draw(float[] viewMatrix, float[] projectionMatrix)
    {
        for (RenderCallback renderer : parallaxes)
        {
            renderer.draw(viewMatrix, projectionMatrix);
        }

        orientation.draw(viewMatrix, projectionMatrix);
    }

    @Override
    public void resume()
    {
        for (RenderCallback renderer : this.parallaxes)
        {
            renderer.resume();
        }

        orientation.resume();
    }

    @Override
    public void pause()
    {
        for (RenderCallback renderer : this.parallaxes)
        {
            renderer.pause();
        }

        orientation.pause();
    }

    @Override
    public void shutdown()
    {
        for (RenderCallback renderer : this.parallaxes)
        {
            renderer.shutdown();
        }

        orientation.shutdown();
    }

    @Override
    public void init(Context context)
    {
        // Wires callbacks back to this scene's listeners: one holder for headings and, for each
        // parallax, a slot whose list index becomes the code passed to onEnter and onExit. Calling
        // init twice registers them again and doubles every notification.
        orientation.holders.add(new ListenerHolder(this));


        for (int i = 0; i < this.parallaxes.size(); i++)
        {
            parallaxes.get(i).slots.add(new LayerSlot(this, i));
        }

        for (RenderCallback renderer : parallaxes)
        {
            renderer.init(context);
        }

        orientation.init(context);
    }

    @Override
    public float[] getModelMatrix()
    {
        return new float[0];
    }
}
