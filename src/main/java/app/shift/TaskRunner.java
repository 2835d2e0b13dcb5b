/*
 * Runnable that calls SoundPlayer.stopPlayer, so stopping playback can be posted as a task.
 */
package app.shift;

public final class TaskRunner implements Runnable {
    @Override
    public final void run() {
        SoundPlayer.stopPlayer();
    }
}
