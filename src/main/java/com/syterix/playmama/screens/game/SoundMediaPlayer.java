/*
 * Plays a game's sound from a locally stored file and reports playback state to a bound
 * ISoundPlayer. When no player exists, playPause starts a load: DataService resolves the URL to a
 * file path, a new MediaPlayer is prepared asynchronously from that file, and playback starts once
 * preparation ends. When a player exists, playPause pauses or resumes it. The load callbacks and
 * the public controls share mMediaPlayer, mPrepared and the audio subscription, and dropPlayer
 * releases the player and subscription so that the next playPause loads again. Calls to the view
 * are skipped while none is bound.
 */
package com.syterix.playmama.screens.game;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.fs.FileStorageService;
import com.syterix.playmama.data.rx.EndnextObserver;

import java.io.FileInputStream;
import java.io.IOException;

import rx.Subscription;

import timber.log.Timber;

public class SoundMediaPlayer {

    public interface ISoundPlayer {

        void pause();

        void buffering(boolean aIsBuffering);

        void play();

        void complete();

    }

    private final DataService mDataService;

    private MediaPlayer mMediaPlayer;

    /**
     * Set false for each new player and true in onPrepared; playPause and restart act on an
     * existing player only once this is true.
     */
    private boolean mPrepared;

    /**
     * Receives play, pause, buffering and complete notifications; it may be null, and every call
     * made through it is null-checked.
     */
    private ISoundPlayer mGameView;

    private Subscription mSubscriptionAudio;

    public SoundMediaPlayer(final DataService aDataService) {
        mDataService = aDataService;
    }

    /**
     * A null URL is ignored. Any lookup still pending is cancelled first, so only the most recent
     * lookup can create a player.
     */
    private void playAudio(final String aUrlSound) {

        if (aUrlSound == null) {
            return;
        }

        if(mSubscriptionAudio != null) {
            mSubscriptionAudio.unsubscribe();
            mSubscriptionAudio = null;
        }
        mSubscriptionAudio = mDataService.getPathFileFromFileStorage(
                aUrlSound,
                new EndnextObserver<FileStorageService.FileStorageResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(final FileStorageService.FileStorageResponse filepath) {
                        if (filepath != null && filepath.getPath() != null) {
                            try {
                                // Any earlier player is released before a new one replaces it, so
                                // only one player holds audio resources at a time.
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.release();
                                    mMediaPlayer = null;
                                }

                                Timber.d(String.format("audio prepare: %s", filepath));
                                mMediaPlayer = new android.media.MediaPlayer();
                                mPrepared = false;
                                mMediaPlayer.reset();

                                FileInputStream is = new FileInputStream(filepath.getPath());
                                mMediaPlayer.setDataSource(is.getFD());
                                // The player keeps its own copy of the descriptor.
                                is.close();
                                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mMediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                                mMediaPlayer.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {
                                        Timber.d(String.format("MediaPlayer ERROR: what=%d, extra=%d", what, extra));
                                        if (mGameView != null) {
                                            mGameView.buffering(false);
                                        }
                                        // A failed player is let go, so the next playPause loads the sound again.
                                        dropPlayer();
                                        return false;
                                    }
                                });

                                // Playback starts as soon as preparation finishes, so the first
                                // playPause plays without a second tap; the view then leaves the
                                // buffering state.
                                mMediaPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        Timber.d(String.format("audio start: %s", filepath));
                                        mPrepared = true;
                                        mp.start();
                                        if (mGameView != null) {
                                            mGameView.play();
                                            mGameView.buffering(false);
                                        }
                                    }
                                });

                                // On completion, pause notifies the view and then complete is
                                // reported, which GameView turns into a delayed move to the
                                // complete screen.
                                mMediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        pause();
                                        playingComplete();
                                    }
                                });
                                // prepareAsync returns immediately; buffering(true) stays shown on
                                // the view until onPrepared or onError turns it off.
                                mMediaPlayer.prepareAsync();
                                if(mGameView != null) {
                                    mGameView.buffering(true);
                                }
                            } catch (IllegalArgumentException ex) {
                                ex.printStackTrace();
                                Timber.w(ex.getMessage());
                                dropPlayer();
                            } catch (IllegalStateException ex) {
                                ex.printStackTrace();
                                Timber.w(ex.getMessage());
                                dropPlayer();
                            } catch (SecurityException ex) {
                                ex.printStackTrace();
                                Timber.w(ex.getMessage());
                                dropPlayer();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                Timber.w(ex.getMessage());
                                dropPlayer();
                            }
                        }

                    }
                });
    }

    private void playingComplete() {
        if (mGameView != null) {
            mGameView.complete();
        }
    }

    /**
     * The first call loads and plays the URL. Later calls toggle the existing player, once it is
     * prepared, and ignore the URL until dropPlayer clears it.
     */
    public void playPause(final String aUrlSound) {

        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                pause();
            } else if (mPrepared) {
                start();
            }
        } else {
            playAudio(aUrlSound);
        }

    }

    /**
     * Cancels a pending lookup and releases the player; mPrepared is not changed here, but it is
     * reset when the next player is created.
     */
    public void dropPlayer() {

        if (mSubscriptionAudio != null) {
            mSubscriptionAudio.unsubscribe();
            mSubscriptionAudio = null;
        }
        if(mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();

            if (mGameView != null) {
                mGameView.play();
            }

        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();

            if (mGameView != null) {
                mGameView.pause();
            }

        }
    }

    /**
     * Replaces any earlier view; passing null stops notifications, since every call through
     * mGameView is null-checked.
     */
    public void bindView(final ISoundPlayer aGameView) {
        mGameView = aGameView;
    }

    public void restart() {
        // Rewinds only a prepared player: it pauses, seeks to 0 and starts again, so the view
        // receives pause and then play.
        if (mMediaPlayer != null && mPrepared) {
            pause();
            mMediaPlayer.seekTo(0);
            start();
        }
    }
}
