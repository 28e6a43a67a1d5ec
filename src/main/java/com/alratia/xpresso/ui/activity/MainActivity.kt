/*
 * Hosts the navigation fragment, passes a deep-link token to the landing screen and tracks how
 * long the app stays in the background. onPause pauses the shared SoundPlayer player and records a
 * timestamp in pauseTimeMillis. The next onResume restarts that player and turns the timestamp
 * into an elapsed time. If the app was away for 10 seconds or more, it stops the visible test
 * fragment's countdown and shows a background-time alert through AppUtils. The fragment handles
 * the alert through its callback.
 */
package com.alratia.xpresso.ui.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import app.ui.immersive.BaseTestActivity
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment
import com.alratia.xpresso.ui.numberorder.NumberOrderFragment
import com.alratia.xpresso.ui.numberorder.NumberOrderThreeFragment
import com.alratia.xpresso.ui.numberorder.NumberOrderTwoFragment
import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment
import com.alratia.xpresso.ui.shapeorderrecall.ShapeOrderRecallFragment
import app.common.AppUtils
import app.common.SoundPlayer
import logging.Logger
import app.numberorder.NumberOrderCallback
import app.numberorder.NumberOrderThreeCallback
import app.numberorder.NumberOrderTwoCallback
import app.testdata.ShapeOrderDialogCallback
import app.testing.ShapeOrderRecallCallback

class MainActivity : BaseTestActivity() {

    /**
     * Holds two kinds of value in turn: the wall-clock time set in onPause, then the elapsed
     * milliseconds in onResume. Zero means no pause is pending, so the first onResume after
     * onCreate skips the check.
     */
    var pauseTimeMillis: Long = 0

    /** The player onPause paused; onResume starts it again only while it is still the current one. */
    private var pausedPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so content can draw
        // behind the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the activity's stored intent, so later getIntent calls see this deep link, not
        // the one that launched the activity.
        setIntent(intent)
        val data = intent?.data

        val token = data?.getQueryParameter("token")

        // A missing link, a missing parameter or an empty value are all ignored here; only a
        // non-empty token is forwarded.
        if (!token.isNullOrEmpty()) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            // Takes the first child of the nav host as the screen on display; any other screen
            // type gets no token.
            val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
            if (currentFragment is LandingScreenFragment) {
                currentFragment.handleSecretToken(token)
            }
            Logger.d()

        }
        // This extra is set on the intent stored at the top of the method, so it travels with the
        // activity's current intent whether or not a token was found.
        intent?.putExtra("branch_force_new_session", true);
    }

    override fun onPause() {
        super.onPause()
        val player = SoundPlayer.player
        // Records the player only when it was actually playing, so onResume does not start a
        // player that was already paused or stopped.
        if (player != null && player.isPlaying) {
            player.pause()
            pausedPlayer = player
        }
        // The timestamp is stored on every pause, even when no sound was playing.
        pauseTimeMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        Logger.d()
        pausedPlayer?.takeIf { it === SoundPlayer.player }?.start()
        // Cleared so a later resume cannot restart a player that a later pause did not pause.
        pausedPlayer = null
        if (pauseTimeMillis != 0L) {
            // Example: paused at 1,000,000 and resumed at 1,012,500 gives 12,500 ms. Then 10000 −
            // 12500 = −2500 ≤ 0, so the alert path runs. A 4,000 ms gap gives 6000, which takes
            // the else branch.
            pauseTimeMillis = System.currentTimeMillis() - pauseTimeMillis
            Logger.d()
            Logger.d()

            // Warn when the app spent at least 10 seconds in the background
            if (10000 - pauseTimeMillis <= 0L) {
                Logger.d()
                // Reset before the fragment checks, so the duration is cleared even when no
                // matching fragment is showing.
                pauseTimeMillis = 0
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                val currentFragment =
                    navHostFragment?.childFragmentManager?.fragments?.get(0)
                if (currentFragment is ShapeOrderFragment) {
                    currentFragment.run {
                        // The countdown is cancelled first so it does not keep running behind the
                        // alert; each fragment type below follows the same order.
                        countdownTimer?.cancel()
                        // The alert is kept in the fragment's own field so the fragment holds a
                        // reference to it.
                        pendingDialog =
                            AppUtils.showAlertDialog(
                                requireActivity(),
                                viewModel.dialogStrings.msg_spent_time_background,
                                viewModel.dialogStrings.buttonOk,
                                viewModel.dialogStrings.buttonNo,
                                false,
                                5000L,
                                ShapeOrderDialogCallback(this, 6),
                                null
                            )
                    }

                } else if (currentFragment is NumberOrderFragment) {
                    currentFragment.run {
                        countDownTimer?.cancel()
                        confirmDialog =
                            AppUtils.showAlertDialog(
                                requireActivity(),
                                viewModel.dialogStrings.msg_spent_time_background,
                                viewModel.dialogStrings.buttonOk,
                                viewModel.dialogStrings.buttonNo,
                                false,
                                5000L,
                                NumberOrderCallback(this, 6),
                                null
                            )
                    }
                } else if (currentFragment is NumberOrderTwoFragment) {
                    currentFragment.run {
                        timer?.cancel()
                        alertDialog =
                            AppUtils.showAlertDialog(
                                requireActivity(),
                                viewModel.dialogStrings.msg_spent_time_background,
                                viewModel.dialogStrings.buttonOk,
                                viewModel.dialogStrings.buttonNo,
                                false,
                                5000L,
                                NumberOrderTwoCallback(this, 6),
                                null
                            )
                    }
                } else if (currentFragment is NumberOrderThreeFragment) {
                    currentFragment.run {
                        timer?.cancel()
                        alertDialog =
                            AppUtils.showAlertDialog(
                                requireActivity(),
                                viewModel.dialogStrings.msg_spent_time_background,
                                viewModel.dialogStrings.buttonOk,
                                viewModel.dialogStrings.buttonNo,
                                false,
                                5000L,
                                NumberOrderThreeCallback(this, 6),
                                null
                            )
                    }
                } else if (currentFragment is ShapeOrderRecallFragment) {
                    // Same steps as the other branches, except the callback is built with a
                    // different argument order.
                    currentFragment.run {
                        countDownTimer?.cancel()
                        alertDialog =
                            AppUtils.showAlertDialog(
                                requireActivity(),
                                viewModel.dialogStrings.msg_spent_time_background,
                                viewModel.dialogStrings.buttonOk,
                                viewModel.dialogStrings.buttonNo,
                                false,
                                5000L,
                                ShapeOrderRecallCallback(2, this),
                                null
                            )
                    }
                }
            } else {
                // A short absence only clears the stored value, so the next resume without a new
                // pause does nothing.
                pauseTimeMillis = 0
                Logger.d()
            }

        }
    }

}
