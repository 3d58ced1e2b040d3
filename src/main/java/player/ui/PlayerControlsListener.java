/*
 * Connects player events and control clicks to a PlayerControlView. D receives a batch of event
 * codes and refreshes only the parts of the controls tied to those codes. onClick maps each
 * control button to a player call or an options popup, and onDismiss restarts the auto-hide timer.
 * The listener keeps no state of its own and reads everything through the controller field. Every
 * other e2_2 callback has an empty body.
 */
package player.ui;

import a5.a2_2;
import a5.c2_2;
import a5.d2_2;
import a5.e2_2;
import a5.f2_2;
import a5.l1_2;
import a5.n1_2;
import a5.x2_2;

import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public final class PlayerControlsListener implements e2_2, View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * The control view whose buttons, player, popup flags and options this listener reads and
     * updates.
     */
    public final PlayerControlView controller;

    public PlayerControlsListener(PlayerControlView controller) {
        this.controller = controller;
    }

    /**
     * Like every callback here except D, this one has an empty body, so the event changes nothing
     * on screen.
     */
    @Override
    public void A(n1_2 error) {
    }

    @Override
    public void B(int repeatMode) {
    }

    @Override
    public void D(d2_2 events) {
        // Each test below is separate, so one batch of codes can trigger several refreshes, run in
        // the order written.
        if (events.a(4, 5)) {
            PlayerControlView playerControlView = this.controller;
            playerControlView.updatePlayPauseButton();
        }
        if (events.a(4, 5, 7)) {
            PlayerControlView playerControlView = this.controller;
            playerControlView.updateProgress();
        }
        // Single codes are tested directly on the flag set held in events.a.
        a7.i_2 flags = events.a;
        if (flags.a.get(8)) {
            PlayerControlView playerControlView = this.controller;
            playerControlView.updateRepeatModeButton();
        }
        if (flags.a.get(9)) {
            PlayerControlView playerControlView = this.controller;
            playerControlView.updateShuffleButton();
        }
        if (events.a(8, 9, 11, 0, 16, 17, 13)) {
            PlayerControlView playerControlView = this.controller;
            playerControlView.updateNavigation();
        }
        if (events.a(11, 0)) {
            PlayerControlView playerControlView = this.controller;
            playerControlView.updateTimeline();
        }
        if (flags.a.get(12)) {
            PlayerControlView playerControlView = this.controller;
            playerControlView.updateShuffleButtonState();
        }
        if (flags.a.get(2)) {
            PlayerControlView playerControlView = this.controller;
            playerControlView.updatePlaybackSpeed();
        }
    }

    @Override
    public void F(boolean isLoading) {
    }

    @Override
    public void G(int width, int height) {
    }

    @Override
    public void K(s5.b_2 cueGroup) {
    }

    @Override
    public void L(a2_2 playbackParameters) {
    }

    @Override
    public void N(a5.s_2 mediaItem) {
    }

    @Override
    public void Q(int playWhenReady, boolean isPlaying) {
    }

    @Override
    public void S(boolean shuffleModeEnabled) {
    }

    @Override
    public void a(int playbackState) {
    }

    @Override
    public void c(int audioSessionId) {
    }

    @Override
    public void d(int reason, f2_2 oldPosition, f2_2 newPosition) {
    }

    @Override
    public void e(a5.s_2 mediaItem) {
    }

    @Override
    public void g(a5.r_2 audioAttributes) {
    }

    @Override
    public void h() {
    }

    @Override
    public void i(l1_2 timeline, int reason) {
    }

    @Override
    public void k(int playbackSuppressionReason) {
    }

    @Override
    public void l(boolean isPlaying) {
    }

    @Override
    public void m(x2_2 videoSize) {
    }

    @Override
    public void n() {
    }

    @Override
    public void o() {
    }

    @Override
    public void p(b7.x_2 deviceInfo) {
    }

    @Override
    public void q(c2_2 mediaMetadata) {
    }

    @Override
    public void r(boolean muted) {
    }

    @Override
    public void s(List list) {
    }

    @Override
    public void t(int volume, boolean muted) {
    }

    @Override
    public void u(int reason, boolean flag) {
    }

    @Override
    public void v(float volume) {
    }

    @Override
    public void w(x6.y_2 metadata) {
    }

    @Override
    public void y() {
    }

    @Override
    public void z(n6.d_2 cues) {
    }

    @Override
    public void onClick(View view) {
        // Without a player, every button click is ignored, including the popup buttons.
        if (controller.player == null) {
            return;
        }
        // Any click on a control restarts the hide timeout before the button is handled, which
        // keeps the controls up while the user interacts.
        controller.controlsVisibility.resetHideTimeout();
        // Buttons are matched by identity in a fixed order, and the first match returns.
        if (controller.nextButton == view) {
            ((a5.g_2) controller.player).f();
            return;
        }
        if (controller.previousButton == view) {
            ((a5.g_2) controller.player).h();
            return;
        }
        if (controller.fastForwardButton == view) {
            // Fast-forward does nothing when y() reports 4; rewind has no such check.
            if (((a5.k0_2) controller.player).y() != 4) {
                final a5.k0_2 playbackController = (a5.k0_2) controller.player;
                // Z() is called before the step field is read, as the rewind, repeat and shuffle
                // branches also do.
                playbackController.Z();
                // Seeks by +v here and by -u for rewind, so the forward and backward steps can
                // differ.
                playbackController.g(playbackController.v);
                return;
            }
            return;
        }
        if (controller.rewindButton == view) {
            final a5.k0_2 playbackController = (a5.k0_2) controller.player;
            playbackController.Z();
            playbackController.g(-playbackController.u);
            return;
        }
        if (controller.playPauseButton == view) {
            a5.k0_2 playbackController = (a5.k0_2) controller.player;
            int playbackState = playbackController.y();
            // The play path runs when y() is 1 or 4 or x() is false. Otherwise the click pauses
            // with O(false).
            if (playbackState == 1 || playbackState == 4 || !playbackController.x()) {
                int state = playbackController.y();
                // Before O(true), state 1 calls G(), and state 4 calls K with the current p()
                // value and a fixed long constant.
                if (state == 1) {
                    playbackController.G();
                } else if (state == 4) {
                    playbackController.K(playbackController.p(), -9223372036854775807L);
                }
                playbackController.O(true);
                return;
            }
            playbackController.O(false);
            return;
        }
        if (controller.repeatButton == view) {
            final a5.k0_2 playbackController = (a5.k0_2) controller.player;
            playbackController.Z();
            int repeatMode = playbackController.F;
            int repeatToggleModes = controller.repeatToggleModes;
            // Step to the next repeat mode allowed by the toggle flags.
            for (int i = 1; i <= 2; i++) {
                // Tries the next two modes in cyclic order. Mode 0 is always accepted, mode 1
                // needs toggle bit 1, and mode 2 needs bit 2. From 0 with flags 2, i=1 gives 1,
                // which is skipped because bit 1 is clear, and i=2 gives 2, which is accepted.
                // From 2, i=1 gives 0 at once. From 0 with flags 0, both are skipped and the mode
                // stays 0.
                int nextMode = (i + repeatMode) % 3;
                if (nextMode != 0) {
                    if (nextMode != 1) {
                        if (nextMode != 2) {
                            continue;
                        } else if ((repeatToggleModes & 2) == 0) {
                            continue;
                        }
                    } else if ((repeatToggleModes & 1) == 0) {
                        continue;
                    }
                }
                repeatMode = nextMode;
                break;
            }
            // Q is called even when no other mode was allowed and the value is unchanged.
            playbackController.Q(repeatMode);
            return;
        }
        if (controller.shuffleButton == view) {
            final a5.k0_2 playbackController = (a5.k0_2) controller.player;
            playbackController.Z();
            // The new value is the negation of G. The second Z() call and the comparison mean
            // nothing is sent if G already holds that value.
            boolean shuffle = !playbackController.G;
            playbackController.Z();
            if (playbackController.G != shuffle) {
                playbackController.G = shuffle;
                // Pass the new shuffle mode to the internal player thread, then notify listeners.
                a7.f0_2 handler = playbackController.k.j;
                a7.e0_2 message = a7.f0_2.b();
                // Message code 12 carries the new mode as arg1: 1 for on, 0 for off.
                message.a = handler.a.obtainMessage(12, shuffle ? 1 : 0, 0);
                message.b();
                a5.d0_2 event = new a5.d0_2(shuffle, 0);
                a7.n_2 listeners = playbackController.l;
                // Code 9 here is the same number that D tests with flags.a.get(9) before calling
                // updateShuffleButton.
                listeners.b(9, event);
                playbackController.V();
                listeners.a();
                return;
            }
            return;
        }
        if (controller.settingsButton == view) {
            // Each popup button hides the controls first, so the options popup shows alone, and
            // onDismiss restarts the hide timeout afterwards.
            controller.controlsVisibility.hide();
            controller.showOptions(controller.settingsOptions);
            return;
        }
        if (controller.speedButton == view) {
            controller.controlsVisibility.hide();
            controller.showOptions(controller.speedOptions);
        } else if (controller.captionsButton == view) {
            controller.controlsVisibility.hide();
            controller.showOptions(controller.captionOptions);
        } else if (controller.audioButton == view) {
            controller.controlsVisibility.hide();
            controller.showOptions(controller.audioOptions);
        }
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // The timeout restarts only when controller.popupShowing is set. Otherwise, closing the
        // popup leaves the controls as they are.
        if (controller.popupShowing) {
            controller.controlsVisibility.resetHideTimeout();
        }
    }
}
