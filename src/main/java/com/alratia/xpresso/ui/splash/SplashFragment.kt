/*
 * Shows the splash screen: logs an app-open event with device details, picks the language code and
 * header logo from the device locale, and posts a delayed action to the main thread. It then
 * subscribes to four view-model streams against the view lifecycle and leaves the logo showing
 * with the loading panel hidden. The root-check findings are plain public fields, and
 * onChecksFinished combines them into one rooted flag.
 */
package com.alratia.xpresso.ui.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SimpleTextBinding as SplashFragmentBinding
import com.alratia.xpresso.global.R
import app.splash.sync.SplashViewModel
import splash.SplashObserver
import base.BaseFragment
import app.common.AppUtils
import app.ui.FeatureFlags
import logging.Logger
import app.observer.LiveDataObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import java.util.Locale

/**
 * Splash screen fragment.
 */
class SplashFragment : BaseFragment() {

  /**
   * Assigned in onCreateView, so onViewCreated and showLoading can read it only after that has
   * run.
   */
  var splashFragmentBinding: SplashFragmentBinding by app.common.autoCleared(this)
  /**
   * Nullable and assigned in onViewCreated, which is why the stream lookups below use safe calls.
   */
  @JvmField var viewModel: SplashViewModel? = null
  private var isRooted = false
  private var rootCheckDone = false
  private var timerDone = false

  companion object {
    /**
     * Five seconds before the posted DeferredAction runs.
     */
    private const val SPLASH_DELAY_MS = 5000L
  }

  /**
   * The embedded line breaks split the text over three lines.
   */
  private val loadingText = "Loading, \none moment \nplease..."

  private val rootedDeviceMessage = "This application doesn't support to rooted device"

  private val okButtonText = "Ok"

  private val noButtonText: String = "No"

  // The root check's findings and the rooted-device alert's texts, as the check (DeferredAction kind 24) names them.
  @JvmField var hasTestKeys = false
  @JvmField var hasSuBinary = false
  @JvmField var canRunSu = false
  /**
   * Copies of the private text constants, exposed as JVM fields so code outside Kotlin can read
   * them directly.
   */
  @JvmField val alertMessage = rootedDeviceMessage
  @JvmField val alertPositiveText = okButtonText
  @JvmField val alertNegativeText = noButtonText

  /** Records that the delayed root check has run and what it found. */
  fun onChecksFinished(done: Boolean) {
    // One argument sets both flags, so passing false clears them again.
    timerDone = done
    rootCheckDone = done
    // True if any finding is true; for example, only hasSuBinary set gives true.
    isRooted = hasTestKeys || hasSuBinary || canRunSu
    Logger.i()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    splashFragmentBinding = SplashFragmentBinding.inflate(inflater, container, false)
    return splashFragmentBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Scoped to this fragment, so the same view model is returned across configuration changes.
    viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)

    FeatureFlags.logEvent(
      "AppOpen",
      AppUtils.deviceInfo.deviceOS + " " + AppUtils.deviceInfo.deviceName + " " + AppUtils.deviceInfo.deviceModel
    )
    try {
      // The comparison ignores case, so "FR" also selects French; any other language falls to
      // English.
      if (Locale.getDefault().getLanguage().equals("fr", true)) {
        AppUtils.languageCode = "fr"
        splashFragmentBinding.appCompatImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.moca_header_logo_fr))
      } else {
        AppUtils.languageCode = "en"
        splashFragmentBinding.appCompatImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.moca_header_logo))
      }
    } catch (e: Exception) {
      // A failed drawable lookup is swallowed here, and the language code set just before it stays
      // in place.
      e.message
      Logger.i()
    }
    Logger.i()
    // Runs once the splash delay has elapsed
    Handler(Looper.getMainLooper()).postDelayed(androidx.activity.DeferredAction(this, 24), SPLASH_DELAY_MS)

      // Each stream is observed only when both the view model and the stream are non-null, and
      // each gets a SplashObserver built with its own number, 1 to 4.
      val statusData = viewModel?.languageSetVersionResponse
      if(statusData != null) {
      val owner = getViewLifecycleOwner()
      val handler = SplashObserver(this, 1)
      val liveDataObserver = LiveDataObserver(10, handler)
      statusData.observe(owner, liveDataObserver)
    }
      val updateData = viewModel?.questionSetVersionResponse
      if(updateData != null) {
      val owner = getViewLifecycleOwner()
      val handler = SplashObserver(this, 2)
      val liveDataObserver = LiveDataObserver(10, handler)
      updateData.observe(owner, liveDataObserver)
    }
      val errorData = viewModel?.errorLiveData
      if(errorData != null) {
      val owner = getViewLifecycleOwner()
      val handler = SplashObserver(this, 3)
      val liveDataObserver = LiveDataObserver(10, handler)
      errorData.observe(owner, liveDataObserver)
    }
      val doneData = viewModel?.doneLiveData
      if(doneData != null) {
      val owner = getViewLifecycleOwner()
      val handler = SplashObserver(this, 4)
      val liveDataObserver = LiveDataObserver(10, handler)
      doneData.observe(owner, liveDataObserver)
    }
    // Starts with the logo visible and the loading panel hidden.
    showLoading(false)
    Logger.d()
  }

  /**
   * INVISIBLE rather than GONE keeps each view's space, so swapping the two does not shift the
   * layout.
   */
  fun showLoading(visible: Boolean) {
    val text = loadingText
    if (visible) {
      splashFragmentBinding.appCompatImageView.setVisibility(View.INVISIBLE)
      splashFragmentBinding.llLoading.setVisibility(View.VISIBLE)
      splashFragmentBinding.tvProgressTitle.setText(text)
    } else {
      splashFragmentBinding.appCompatImageView.setVisibility(View.VISIBLE)
      splashFragmentBinding.llLoading.setVisibility(View.INVISIBLE)
      splashFragmentBinding.tvProgressTitle.setText(text)
    }
  }

}
