/*
 * A callback interface whose implementers supply the no-argument methods onStart and onStop.
 */
package cast.support;

public interface PlaybackListener {
	public void onStart();
	public void onStop();
}
