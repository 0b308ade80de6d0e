/*
 * Plays a race replay video from the view model's URL next to a runners list, with login and
 * register buttons and a details link, for the race whose id and date come in the launch intent.
 * Race details load only when the auth state reports an authorized user, and arriving details
 * start the view model's authorization. One ExoPlayer view moves between the layout's frame
 * container and a fullscreen dialog, and picture-in-picture reuses the fullscreen path with the
 * controls hidden. Back and home presses enter picture-in-picture instead when the remote flag is
 * on, the user is authorized and video is playing. The PiP rewind and forward buttons reach the
 * player through a broadcast receiver that is registered on the first PiP entry and unregistered
 * in onDestroy.
 */
package com.fensabex.app.horseRacingUi.fullResultReplayHub

import android.app.Dialog
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.fensabex.android.R
import com.fensabex.app.auth.AuthEventType
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.databinding.FullResultReplayBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.fullResultDetails.FullResultDetailsActivity
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileActivity
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.system.FensaBexApp

class FullResultReplayHubActivity : AuthActivity(R.string.title_activity_race_replay) {
  private lateinit var viewModel: ReplayHubViewModel
  private lateinit var binding: FullResultReplayBinding
  /**
   * Null after onDestroy releases it, so every use goes through a safe call.
   */
  private var player: ExoPlayer? = null
  /**
   * Hosts the player view in fullscreen and PiP. Its dismiss listener reacts only while the view
   * model's autoplay flag is set; enterFullscreen sets that flag and exitFullscreen clears it.
   */
  private var fullscreenDialog: Dialog? = null
  /**
   * Lets enterPip register only once and onDestroy unregister only when registered, because
   * unregistering a receiver that is not registered throws.
   */
  private var pipReceiverRegistered = false
  private var raceId = 0
  private var date = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Reads the extras only while both fields still hold their defaults. A missing "RaceId" leaves
    // 0 and a missing "Date" leaves the default.
    if (raceId == 0 && date == "") {
      intent?.extras?.let {
        raceId = it.getInt("RaceId")
        date = it.getString("Date", "")
      }
    }

    // Must come before the setup calls below, which all read views through binding.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_full_result_replay_hub)
    viewModel =
      ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance)).get(ReplayHubViewModel::class.java)
    binding.setViewModel(viewModel)
    binding.lifecycleOwner = this

    setupDetailsButton()
    setupAuthButtons()
    initPlayer()
    // The PiP button is wired only on API 26 and up, where PictureInPictureParams exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setupPipButton()

    observeRaceDetails()
    // Each new URL stops current playback first, and a null or empty URL leaves the player
    // stopped.
    viewModel.videoUrl.observe(this) { url ->
      player?.stop()
      if (!url.isNullOrEmpty()) loadRaceFromUri(url)
    }
    setupRunnersList()
    // Every auth change is mirrored into the view model. Details for raceId load only when the
    // state is authorized.
    viewModel.authStateManager.authState.observe(this) { authState ->
      viewModel.updateAuthState(authState)
      if (authState?.isAuthorized == true) viewModel.loadRaceDetails(raceId)
    }
    // Back goes through runWithPipCheck, so playing video shrinks into PiP instead of finishing
    // the activity.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        runWithPipCheck { finish() }
      }
    })
  }

  override fun onResume() {
    super.onResume()
    // Re-syncs auth state on return, because it may have changed while another screen was in
    // front.
    viewModel.updateAuthState(viewModel.authStateManager.authState.value)
    // onStop stops the player, which then plays only once it is prepared again.
    player?.prepare()
    player?.play()
  }

  override fun onStop() {
    super.onStop()
    // In PiP the activity is paused but not stopped, so playback continues there and halts only
    // once the activity is no longer visible at all.
    player?.stop()
  }

  override fun onDestroy() {
    super.onDestroy()
    if (pipReceiverRegistered) {
      unregisterReceiver(pipControlReceiver)
      pipReceiverRegistered = false
    }
    player?.release()
    player = null
  }

  override fun onUserLeaveHint() {
    // A home or recents press enters PiP when runWithPipCheck allows it, and otherwise gets the
    // default handling.
    runWithPipCheck { super.onUserLeaveHint() }
  }

  @RequiresApi(Build.VERSION_CODES.O)
  override fun onPictureInPictureModeChanged(
    isInPictureInPictureMode: Boolean,
    newConfig: Configuration
  ) {
    super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    // The PiP window shows the player through the fullscreen dialog, without forcing landscape and
    // with the controls hidden. Leaving PiP puts the player back in the embedded layout.
    if (isInPictureInPictureMode) enterFullscreen(rotation = false, showControls = false)
    else exitFullscreen()
  }

  private fun setupDetailsButton() {
    binding.rightPanel.secondText.setOnClickListener { onDetailsClicked() }
  }

  private fun setupAuthButtons() {
    binding.leftPanel.loginToHubButton.setOnClickListener { onLoginClick(AuthEventType.LOGIN_RACE_REPLAY_SCREEN) }
    binding.leftPanel.registerButton.setOnClickListener { onLoginClick(AuthEventType.REGISTER_RACE_REPLAY_SCREEN) }
  }

  private fun initPlayer() {
    binding.rightPanel.playerView.visibility = View.VISIBLE
    val newPlayer = ExoPlayer.Builder(this)
      .build()
    player = newPlayer
    binding.rightPanel.playerView.player = newPlayer
    fullscreenDialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    fullscreenDialog?.setOnDismissListener { if (viewModel.isAutoplayEnabled()) exitFullscreen() }
    // The player view's own fullscreen button toggles between the dialog and the embedded layout.
    binding.rightPanel.playerView.setFullscreenButtonClickListener { isFullscreen ->
      if (isFullscreen) enterFullscreen() else exitFullscreen()
    }
  }

  private fun enterFullscreen(rotation: Boolean = true, showControls: Boolean = true) {
    // Hides the system bars through WindowInsetsController on API 30 and up, and through the
    // deprecated UI flags below that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window?.setDecorFitsSystemWindows(false)
      window?.insetsController?.apply {
        hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      }
    } else {
      @Suppress("DEPRECATION")
      window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          or View.SYSTEM_UI_FLAG_FULLSCREEN
          or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          or View.SYSTEM_UI_FLAG_IMMERSIVE
          or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
    if (rotation)
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    (binding.rightPanel.playerView.parent as? ViewGroup)?.removeView(binding.rightPanel.playerView)
    fullscreenDialog?.addContentView(
      binding.rightPanel.playerView,
      ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    )
    fullscreenDialog?.show()
    viewModel.setAutoplayEnabled(true)
    // PIP: hide center controls and bottom bar
    if (!showControls) {
      // The lookups go through the dialog because the player view now lives there.
      fullscreenDialog?.findViewById<LinearLayout>(R.id.exo_center_controls)?.visibility =
        View.GONE
      fullscreenDialog?.findViewById<FrameLayout>(R.id.exo_bottom_bar)?.visibility =
        View.GONE
    }
  }

  private fun exitFullscreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window?.setDecorFitsSystemWindows(true)
      window?.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
    } else {
      @Suppress("DEPRECATION")
      window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
    // Portrait is always forced here, even when fullscreen was entered without rotation, as it is
    // for PiP.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    (binding.rightPanel.playerView.parent as? ViewGroup)?.removeView(binding.rightPanel.playerView)
    binding.rightPanel.frameContainer.addView(binding.rightPanel.playerView)
    fullscreenDialog?.dismiss()
    viewModel.setAutoplayEnabled(false)
    // Restore controls visibility
    binding.rightPanel.frameContainer.findViewById<LinearLayout>(R.id.exo_center_controls)?.visibility =
      View.VISIBLE
    binding.rightPanel.frameContainer.findViewById<FrameLayout>(R.id.exo_bottom_bar).visibility =
      View.VISIBLE
  }

  private fun onDetailsClicked() {
    // The details screen receives the same raceId and date this screen was launched with.
    FullResultDetailsActivity.start(this, raceId, date)
    viewModel.eventManager.logEvent(AppsFlyerEvent.fullResultClick)
  }

  private fun observeRaceDetails() {
    viewModel.raceDetails.observe(this) { details ->
      if (details != null) viewModel.startAuthorization(this)
    }
  }

  private fun setupRunnersList() {
    // The adapter reports the tapped horse id. A null id is ignored in onHorseSelected.
    val adapter = RideListAdapter(this::onHorseSelected)
    with(binding.rightPanel.recyclerView) {
      layoutManager = LinearLayoutManager(context)
      this.adapter = adapter
    }
    viewModel.rideRows.observe(this) { adapter.submitList(it) }
  }

  private fun onHorseSelected(horseId: Int?) {
    if (horseId != null) HorseProfileActivity.start(this, horseId)
  }

  /**
   * Example: for "video.mp4#t=95,120" the fragment is "t=95,120", its first part "t=95" keeps the
   * digits "95", and the player seeks to 95000 ms. A URL with no fragment or no digits plays from
   * the start.
   */
  private fun loadRaceFromUri(raceUri: String) {
    val parsedUri = Uri.parse(raceUri)

    val mediaItem = MediaItem.fromUri(parsedUri)
    player?.apply {
      playWhenReady = true
      setMediaItem(mediaItem)
      prepare()
    }

    // Start position in seconds is taken from the digits of the first fragment part
    parsedUri.fragment?.split(",")
      ?.firstOrNull()?.filter { it.isDigit() }?.toLongOrNull()
      ?.let { player?.seekTo(it * 1000) }
  }

  /**
   * The click is logged only on API 26 and up, where entering PiP is possible.
   */
  private fun onPipClicked() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      enterPip()
      viewModel.eventManager.logEvent(AppsFlyerEvent.pictureInPictureClick)
    }
  }

  /**
   * Control type 20 seeks back 10 s and 30 seeks forward 10 s from the current position. A missing
   * extra reads as 0 and, like any other value, is ignored.
   */
  private val pipControlReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      viewModel.logger.logDebug(
        "SingleRaceFragment", intent?.action.toString()
      )
      if (intent?.action == "pip_control") {
        when (intent.getIntExtra("control_type", 0)) {
          20 -> player?.let { it.seekTo(it.currentPosition - 10000) }
          30 -> player?.let { it.seekTo(it.currentPosition + 10000) }
        }
      }
    }
  }

  /**
   * Runs onDone directly when the remote PiP flag is off, the user is not authorized, nothing is
   * playing, or the API is below 26. Otherwise it enters PiP and skips onDone, so the activity
   * neither finishes nor takes the default leave handling.
   */
  private fun runWithPipCheck(onDone: () -> Unit) {
    if (!viewModel.remoteConfig.showReplayHubPictureInPicture ||
      viewModel.authStateManager.authState.value?.isAuthorized != true
    ) {
      onDone()
      return
    }
    if (player?.isPlaying == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      enterPip()
    } else {
      onDone()
    }
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun enterPip() {
    // The container's on-screen bounds serve as the source rect hint for the PiP transition. The
    // aspect ratio is fixed at 16:9.
    val videoViewRect = Rect()
    binding.rightPanel.frameContainer.getGlobalVisibleRect(videoViewRect)
    enterPictureInPictureMode(
      PictureInPictureParams.Builder()
        .setAspectRatio(Rational(16, 9))
        .setSourceRectHint(videoViewRect)
        .setActions(buildPipActions())
        .build()
    )
    if (!pipReceiverRegistered) {
      this@FullResultReplayHubActivity.registerReceiver(
        pipControlReceiver, IntentFilter("pip_control"), Context.RECEIVER_NOT_EXPORTED
      )
      pipReceiverRegistered = true
    }
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun buildPipActions(): List<RemoteAction> =
    if (!viewModel.remoteConfig.showPictureInPictureFastForward) {
      emptyList()
    } else {
      listOf(
        createPipAction(
          R.drawable.ic_fast_rewind,
          R.string.rewind,
          300,
          20
        ),
        createPipAction(
          R.drawable.ic_fast_forward,
          R.string.fast_forward,
          400,
          30
        )
      )
    }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun createPipAction(
    iconRes: Int,
    textRes: Int,
    requestCode: Int,
    controlType: Int
  ): RemoteAction {
    // The label string serves as both title and content description. The broadcast carries action
    // "pip_control", which the receiver filters on, plus the control type.
    return RemoteAction(
      Icon.createWithResource(this, iconRes),
      getString(textRes),
      getString(textRes),
      PendingIntent.getBroadcast(
        this,
        requestCode,
        Intent("pip_control").putExtra("control_type", controlType),
        PendingIntent.FLAG_IMMUTABLE
      )
    )
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun setupPipButton() {
    val pipButton = findViewById<ImageButton>(R.id.pictureInPicture)
    // Button visibility follows the same remote flag that runWithPipCheck consults.
    if (viewModel.remoteConfig.showReplayHubPictureInPicture) {
      pipButton.visibility = View.VISIBLE
      pipButton.setOnClickListener { onPipClicked() }
    } else {
      pipButton.visibility = View.GONE
    }
  }

  companion object {
    /**
     * The extra keys must match those read in onCreate.
     */
    fun start(context: Context, raceId: Int, date: String) {
      val intent = Intent(context, FullResultReplayHubActivity::class.java).apply {
        putExtra("RaceId", raceId)
        putExtra("Date", date)
      }
      context.startActivity(intent)
    }
  }
}
