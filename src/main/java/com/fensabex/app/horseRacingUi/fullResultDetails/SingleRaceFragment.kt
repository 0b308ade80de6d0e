/*
 * Shows a finished race's result screen: prizes, the runner form list, also-ran and non-runner
 * lists, and a replay video with full-screen and picture-in-picture modes. Data arrives as
 * LiveData from SingleRaceViewModel and is passed into adapters and views, and the fragment itself
 * observes raceDetails. When the replay view stub inflates, its listener builds the ExoPlayer kept
 * on the view model and a full-screen Dialog. enterFullscreen and exitFullscreen then move that
 * single player view between its frame and the dialog, with viewModel.isFullscreen recording which
 * one holds it. Picture-in-picture rewind and forward buttons send "pip_control" broadcasts back
 * to pipReceiver, which is registered on first use and unregistered in onDestroyView.
 */
package com.fensabex.app.horseRacingUi.fullResultDetails

import android.app.Dialog
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.fensabex.android.R
import com.fensabex.app.auth.AuthClickListener
import com.fensabex.app.auth.AuthEventType
import com.fensabex.app.databinding.AbstractSingleRaceBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileActivity
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileActivity
import com.fensabex.app.horseRacingUi.shared.singleRace.NonRunnerAdapter
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceViewModel
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileActivity
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.system.FensaBexApp

/**
 * The result-screen version of the shared single-race fragment, typed on RaceDetails and passing
 * "Result_Racing" to the base constructor.
 */
class SingleRaceFragment :
    com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceFragment<RaceDetails>("Result_Racing") {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: AbstractSingleRaceBinding? = null
    /**
     * Throws when used outside the span between onCreateView assigning _binding and onDestroyView
     * clearing it.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateView, so pipReceiver and the lifecycle callbacks that read it assume the
     * view has been created at least once.
     */
    private lateinit var viewModel: SingleRaceViewModel
    private var authListener: AuthClickListener? = null
    /**
     * These four views come from the replay stub and stay null until it inflates, so every use
     * goes through ?. and does nothing before then.
     */
    private var videoFrame: FrameLayout? = null
    private var playerView: StyledPlayerView? = null
    private var placeholderView: ImageView? = null
    private var playButton: ImageView? = null
    /**
     * Created in the replay stub's inflate listener only when a context is available, so
     * full-screen calls do nothing without it.
     */
    private var fullscreenDialog: Dialog? = null
    /**
     * Tracks registration so the receiver is registered once and unregisterReceiver, which throws
     * for a receiver that is not registered, is called only after a registration.
     */
    private var pipReceiverRegistered = false

    /**
     * Receives the broadcasts fired by the picture-in-picture RemoteActions built in
     * buildPipActions.
     */
    private val pipReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            viewModel.logger.logDebug("SingleRaceFragment", intent?.action.toString())
            // Intents with another action are ignored, and an unknown control_type matches no
            // branch, so it does nothing.
            if (intent == null || intent.action != "pip_control") return

            // 20 rewinds and 30 fast-forwards the replay by ten seconds
            when (intent.getIntExtra("control_type", 0)) {
                20 -> seekBy(-10000L)
                30 -> seekBy(10000L)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast gives null when the host does not implement AuthClickListener, and login clicks
        // then do nothing.
        authListener = context as? AuthClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.full_result_meeting_card,
            container,
            false
        )

        // Lets data-binding expressions in the layout observe LiveData for the view's lifetime.
        binding.lifecycleOwner = viewLifecycleOwner

        // Scoped to this fragment, so the view model and the player stored on it outlive
        // configuration changes such as the landscape switch in enterFullscreen.
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(FensaBexApp.instance)
        ).get(SingleRaceViewModel::class.java)

        binding.setViewModel(viewModel)

        // The fragment itself is the observer, so race details arrive in onChanged.
        viewModel.raceDetails.observe(viewLifecycleOwner, this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (pipReceiverRegistered) {
            context?.unregisterReceiver(pipReceiver)
            pipReceiverRegistered = false
        }
        // The player was attached to this view's playerView; it is released and the reference is
        // cleared together with the binding.
        viewModel.player?.release()
        viewModel.player = null
        _binding = null
    }

    /**
     * In the usual order onDestroyView has already set player to null, so this release then does
     * nothing.
     */
    override fun onDestroy() {
        viewModel.player?.release()
        super.onDestroy()
    }

    /**
     * Entering picture-in-picture reuses enterFullscreen without rotating and with controls
     * hidden, so the small window shows only video. Leaving it restores the inline layout and
     * shows the player even if the play button was never pressed.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            enterFullscreen(false, true)
        } else {
            exitFullscreen()
            playButton?.visibility = View.GONE
            placeholderView?.visibility = View.GONE
            playerView?.visibility = View.VISIBLE
            playerView?.findViewById<LinearLayout>(R.id.exo_center_controls)?.visibility = View.VISIBLE
            playerView?.findViewById<FrameLayout>(R.id.exo_bottom_bar)?.visibility = View.VISIBLE
        }
    }

    @Suppress("deprecation")
    private fun exitFullscreen() {
        // API 30 and up hide and show bars through WindowInsetsController; older versions use the
        // deprecated systemUiVisibility flags, hence the suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(true)
            activity?.window?.insetsController?.show(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            activity?.window?.decorView?.systemUiVisibility = 0
        }
        // Always returns to portrait, whatever orientation was in force before full screen.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Move the player view back into the video frame and dismiss the dialog
        val parent = playerView?.parent as? ViewGroup
        parent?.removeView(playerView)
        videoFrame?.addView(playerView)
        fullscreenDialog?.dismiss()
        // The dialog's dismiss listener and onResume both read this flag to decide whether to
        // restore the inline layout.
        viewModel.isFullscreen = false
    }


    @Suppress("deprecation")
    private fun enterFullscreen(enableOrientationChange: Boolean = true, hideControl: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
            activity?.window?.insetsController?.let {
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                it.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            activity?.window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                    )
        }

        if (enableOrientationChange) {
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // Move the player view into the fullscreen dialog
        playerView?.let { view ->
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
            fullscreenDialog?.addContentView(
                view,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            fullscreenDialog?.show()
            viewModel.isFullscreen = true

            // The controls are looked up through the dialog because the player view now lives
            // inside it.
            if (hideControl) {
                fullscreenDialog?.apply {
                    findViewById<LinearLayout>(R.id.exo_center_controls)?.visibility = View.GONE
                    findViewById<FrameLayout>(R.id.exo_bottom_bar)?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * In picture-in-picture the activity is paused yet still visible, so playback continues; below
     * API 26 there is no picture-in-picture and the player always pauses.
     */
    override fun onPause() {
        super.onPause()
        // Keep playing while the activity is shown in picture-in-picture mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity?.isInPictureInPictureMode != true) {
                viewModel.player?.pause()
            }
        } else {
            viewModel.player?.pause()
        }
    }


    override fun onResume() {
        super.onResume()
        // Loads only when nothing is cached, so coming back from a profile screen does not fetch
        // again; with no "raceId" in the arguments, getInt gives 0.
        if (viewModel.raceDetails.value == null) {
            arguments?.let {
                viewModel.loadRaceDetails(it.getInt("raceId"))
            }
        }

        // A full-screen state left over from before the pause is undone and the replay stopped.
        if (viewModel.isFullscreen) {
            // Leave full-screen and stop playback when returning to the screen
            exitFullscreen()
            viewModel.player?.stop()
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.player?.stop()
    }

    override fun onChanged(raceDetails: RaceDetails?) {
        // The view check guards the binding getter, which throws once the view is destroyed; a
        // null prize list leaves the prizes unpopulated.
        if (raceDetails != null && view != null) {
            raceDetails.prizes?.prizeList?.let {
                populatePrizes(binding.root, it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The id is read once here; the refresh spinner is cleared straight away rather than
            // when the load finishes.
            val raceId = it.getInt("raceId")
            binding.swipeRefreshLayout.setOnRefreshListener {
                viewModel.loadRaceDetails(raceId)
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        // A null or empty URL is ignored; each new URL replaces the player's media item and starts
        // playback.
        viewModel.videoUrl.observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrEmpty()) {
                loadReplay(url)
            }
        }

        // Runs when the replay stub inflates, and wires up every view, the player and the dialog
        // it uses.
        binding.secondIncludedLayout.setOnInflateListener { stub, inflated ->
            videoFrame = inflated.findViewById(R.id.videoFrame)
            playerView = inflated.findViewById(R.id.raceVideo)
            placeholderView = inflated.findViewById(R.id.raceVideoPlaceholder)
            playButton = inflated.findViewById(R.id.raceVideoPlayButton)

            // Pressing play reveals the player view and hides the placeholder and the button.
            playButton?.setOnClickListener {
                context?.let { viewModel.refreshTokens(it) }
                playButton?.visibility = View.GONE
                placeholderView?.visibility = View.GONE
                playerView?.visibility = View.VISIBLE
            }

            // A new ExoPlayer is built on each inflation and stored on the view model so that
            // onPause, onStop, loadReplay and seekBy all reach the same instance.
            context?.let { ctx ->
                viewModel.player = ExoPlayer.Builder(ctx).build()
                playerView?.player = viewModel.player

                fullscreenDialog = Dialog(
                    ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen
                )

                // Covers a dismissal from outside exitFullscreen, such as the back key, while
                // still in full screen, so the player view goes back into its frame.
                fullscreenDialog?.setOnDismissListener {
                    if (viewModel.isFullscreen) {
                        exitFullscreen()
                    }

                }
            }

            playerView?.setFullscreenButtonClickListener { shouldEnterFullscreen ->
                if (shouldEnterFullscreen) {
                    enterFullscreen()
                } else {
                    exitFullscreen()
                }
            }
            val pipButton = inflated.findViewById<ImageButton>(R.id.pictureInPicture)


            // The button appears only when remote config enables it and the device runs API 26 or
            // later, the first level with picture-in-picture.
            if (viewModel.remoteConfig.showPictureInPicture && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pipButton.visibility = View.VISIBLE
                pipButton.setOnClickListener {
                    // The stub's on-screen bounds tell the system where the picture-in-picture
                    // window animates from.
                    val sourceRectHint = Rect()
                    binding.secondIncludedLayout.root.getGlobalVisibleRect(sourceRectHint)

                    activity?.let {
                        val pipParams = PictureInPictureParams.Builder()
                            .setAspectRatio(Rational(16, 9))
                            .setSourceRectHint(sourceRectHint)
                            .setActions(buildPipActions())
                            .build()
                        it.enterPictureInPictureMode(pipParams)
                    }
                    // The event is logged even when no activity is attached.
                    viewModel.eventManager.logEvent(AppsFlyerEvent.pictureInPictureClick)
                    // The receiver is registered after the first picture-in-picture request and
                    // stays registered until onDestroyView.
                    context?.let { ctx ->
                        if (!pipReceiverRegistered) {
                            ctx.registerReceiver(pipReceiver, IntentFilter("pip_control"), Context.RECEIVER_NOT_EXPORTED)
                            pipReceiverRegistered = true
                        }
                    }

                }
            } else {
                pipButton.visibility = View.GONE
            }


        }
        // The login prompt stub sends both its button and the whole layout to the same
        // LOGIN_RACE_REPLAY login.
        binding.firstIncludedLayout.setOnInflateListener { stub, inflated ->
            inflated.findViewById<Button>(R.id.loginOrRegisterButton)
                .setOnClickListener { authListener?.onLoginClick(AuthEventType.LOGIN_RACE_REPLAY) }
            inflated.setOnClickListener { authListener?.onLoginClick(AuthEventType.LOGIN_RACE_REPLAY) }
        }

        // Form list
        val runnerCardAdapter = RunnerCardAdapter(
            { horseId -> openHorseProfile(horseId) },
            { trainerId -> openTrainerProfile(trainerId) },
            { jockeyId -> openJockeyProfile(jockeyId) }
        )
        binding.formList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = runnerCardAdapter
        }

        viewModel.runners.observe(viewLifecycleOwner) {
            runnerCardAdapter.submitList(it)
        }

        // Also ran
        val alsoRanCardAdapter = RunnerCardAdapter(
            { horseId -> openHorseProfile(horseId) },
            { trainerId -> openTrainerProfile(trainerId) },
            { jockeyId -> openJockeyProfile(jockeyId) }
        )
        binding.raceList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = alsoRanCardAdapter
        }

        // The section is shown only when a non-empty list arrives; an empty list leaves the
        // visibility and the shown items as they were.
        viewModel.nonFinishers.observe(viewLifecycleOwner) { alsoRan ->
            if (alsoRan.isNotEmpty()) {
                binding.infoLayout.visibility = View.VISIBLE
                alsoRanCardAdapter.submitList(alsoRan)
            }
        }

        // Non runners
        val nonRunnersAdapter = NonRunnerAdapter()

        binding.runnersList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = nonRunnersAdapter
        }

        viewModel.nonRunnerRides.observe(viewLifecycleOwner) {
            nonRunnersAdapter.submitList(it)
        }

        // Any auth state change recomputes the replay state from the current race details, which
        // may be null.
        viewModel.authStateManager.authState.observe(viewLifecycleOwner) {
            viewModel.updateReplayState(viewModel.raceDetails.value)
        }
    }

    /**
     * A null id or a detached fragment opens nothing; the jockey and trainer helpers below follow
     * the same rule.
     */
    private fun openHorseProfile(horseId: Int?) {
        if (horseId != null) {
            context?.let { HorseProfileActivity.start(it, horseId) }
        }
    }

    private fun openJockeyProfile(jockeyId: Int?) {
        if (jockeyId != null) {
            context?.let { JockeyProfileActivity.start(it, jockeyId) }
        }
    }

    private fun openTrainerProfile(trainerId: Int?) {
        if (trainerId != null) {
            context?.let { TrainerProfileActivity.start(it, trainerId) }
        }
    }

    /**
     * Sets and prepares the media item, seeks to any start offset, then plays.
     */
    private fun loadReplay(url: String) {
        val raceUri = Uri.parse(url)
        val mediaItem = MediaItem.fromUri(raceUri)
        viewModel.player?.setMediaItem(mediaItem)
        viewModel.player?.prepare()

        // The digits of the first part of the URI fragment give the start position in seconds
        val startSeconds = raceUri.fragment?.split(",")?.firstOrNull()?.filter { it.isDigit() }
        startSeconds?.toLongOrNull()?.let {
            viewModel.player?.seekTo(it * 1000)
        }
        viewModel.player?.play()
    }


    /**
     * Builds a RemoteAction whose PendingIntent broadcasts a "pip_control" Intent carrying the
     * control type. Distinct request codes keep the two PendingIntents separate, since Intents
     * that differ only in extras would otherwise match the same PendingIntent.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createPipAction(
        iconResId: Int,
        titleResId: Int,
        requestCode: Int,
        controlType: Int
    ): RemoteAction {
        val icon: Icon = Icon.createWithResource(context, iconResId)
        val title = getString(titleResId)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent("pip_control").putExtra("control_type", controlType),
            PendingIntent.FLAG_IMMUTABLE
        )
        return RemoteAction(icon, title, title, pendingIntent)
    }

    /**
     * When the remote config flag is off the list is empty and the picture-in-picture window has
     * no custom buttons.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildPipActions(): List<RemoteAction> {
        val actions = mutableListOf<RemoteAction>()
        if (viewModel.remoteConfig.showPictureInPictureFastForward) {
            // Request codes 300/400 and control types 20/30 match the receiver above
            actions.add(
                createPipAction(
                    R.drawable.ic_fast_rewind,
                    R.string.rewind,
                    300,
                    20
                )
            )

            actions.add(
                createPipAction(
                    R.drawable.ic_fast_forward,
                    R.string.fast_forward,
                    400,
                    30
                )
            )
        }
        return actions
    }

    /**
     * Moves relative to the current position; for example, at 42000 ms a rewind asks for 32000 ms.
     */
    private fun seekBy(deltaMs: Long) {
        viewModel.player?.let { player ->
            player.seekTo(player.currentPosition + deltaMs)
        }
    }

    companion object {
        /**
         * With a null id the bundle gets no "raceId" key, so later getInt("raceId") calls give 0.
         */
        fun newInstance(raceID: Int?): SingleRaceFragment {
            val fragment = SingleRaceFragment()
            val bundle = Bundle()
            if (raceID != null) {
                bundle.putInt("raceId", raceID)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
