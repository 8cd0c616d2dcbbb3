/*
 * Shows a fragment that offers three rewarded actions for an influencer gift: subscribing to a
 * YouTube channel, watching a video and sharing it. newInstance parcels the gift and the channel
 * state into arguments, and onCreate restores them. onCreateView then inflates the layout, picks
 * the video id, embeds a YouTube player and fills texts and button states from the two objects. A
 * subscribe click runs AddSubscriptionApi, a watch click plays the video until
 * MyPlayerStateChangeListener sees it end, and a share click goes to the host, which answers
 * through afterShareViewResponse. Subscribe and watch outcomes go through userAction, which
 * disables a button once the server reports success.
 */
package numero.coins.youtube;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import numero.api.InfluencerActionApi;
import numero.base.BaseOldFragment;
import numero.bean.coins.InfluencerGift;
import com.zensavan.common.utils.models.user.User;
import app.core3.FontManager;
import com.zensavan.common.utils.NumeroPrefsManager;
import numero.views.CustomBtn;

import org.linphone.R;

public class CollectCoinsFromYoutubeDialog extends BaseOldFragment implements View.OnClickListener {
    /**
     * Key handed to the player fragment's initialize call in initVideo.
     */
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    private OnCloseClickListener onCloseClickListener;
    private ImageView closeIc;
    private TextView collectTitle;
    private TextView subTitle;
    private TextView subscribeTo;
    private CustomBtn makeSubscribeBtn;
    private CustomBtn watchNumeroVideoBtn;
    private TextView shareOnSocialMediaHint;
    private CustomBtn shareOnSocialMediaBtn;
    private TextView watchNumeroVideoHint;
    /**
     * Channel name taken from channelData in initWithData and inserted into every hint text.
     */
    String chanalName = "";
    private static String ARG_InfluencerGift = "iniGi";
    private static String ARG_ChannelData = "channelData";
    private InfluencerGift influencerGift;
    private YouTubePlayer youTubePlayer;
    /**
     * Fallback video id. onCreateView replaces it with the gift's id when that is non-empty, and
     * the same id is both played and passed to the share listener.
     */
    String videoId = "jGdVkRvjenw";
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener;
    private FrameLayout youtubePlayerContaner;

    private ProgressBar youtubePlayerContanerProgressBar;
    private ProgressBar makeSubscribeProgressBar;
    private OnShareClickedListener onShareClickedListener;
    private ProgressBar shareProgressBar;
    private ChannelData channelData;

    public CollectCoinsFromYoutubeDialog() {
    }

    /**
     * Both objects travel as parcelables in the arguments bundle, and onCreate reads them back
     * under the same keys. Created any other way, the fragment has null influencerGift and
     * channelData, and onCreateView dereferences both.
     */
    public static CollectCoinsFromYoutubeDialog newInstance(InfluencerGift influencerGift, ChannelData channelData) {
        CollectCoinsFromYoutubeDialog fragment = new CollectCoinsFromYoutubeDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_InfluencerGift, influencerGift);
        args.putParcelable(ARG_ChannelData, channelData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            influencerGift = getArguments().getParcelable(ARG_InfluencerGift);
            channelData = getArguments().getParcelable(ARG_ChannelData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtube_subscription_dialog, container, false);

        // A gift whose video id is null or empty keeps the fallback id; any other value replaces
        // it.
        if (influencerGift.getVideoId() != null && !influencerGift.getVideoId().isEmpty()) {
            videoId = influencerGift.getVideoId();
        }

        playerStateChangeListener = new MyPlayerStateChangeListener();


        // Order matters: initVideo and initWithData use the views found by initView, and
        // initWithData also needs channelData from the arguments.
        initView(view);
        initVideo();
        initWithData();

        return view;
    }

    /**
     * Builds a bouncing horizontal slide. The first part moves from -300 to 100 pixels over 2000
     * ms. The second starts at 2000 ms and returns from 100 to 0, so the whole set spans 4000 ms.
     */
    private void initAnimation() {
        AnimationSet hintAs = new AnimationSet(true);
        hintAs.setFillEnabled(true);
        hintAs.setInterpolator(new BounceInterpolator());

        TranslateAnimation tic;
        tic = new TranslateAnimation(-300, 100, 0, 0);
        tic.setDuration(2000);
        hintAs.addAnimation(tic);

        tic = new TranslateAnimation(100, 0, 0, 0);
        tic.setDuration(2000);
        tic.setStartOffset(2000);
        hintAs.addAnimation(tic);

    }

    /**
     * switch the selected fragment to replace the content frame
     */
    public void switchContent(Fragment fragment, int containerId, boolean backStack) {
        if (fragment != null) {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(containerId, fragment, fragment.getClass().getSimpleName());
                if (backStack)
                    ft.addToBackStack(null);
                ft.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public OnShareClickedListener getOnShareClickedListener() {
        return onShareClickedListener;
    }

    public void setOnShareClickedListener(OnShareClickedListener onShareClickedListener) {
        this.onShareClickedListener = onShareClickedListener;
    }


    public interface OnShareClickedListener {
        void onShareClicked(String videoId);
    }

    /**
     * Called by the host after it handles a share. Only a valid response hides the share progress
     * bar and disables the button; an invalid one leaves both as they are.
     */
    public void afterShareViewResponse(boolean isValid) {
        if (isValid) {
            hidShareProgressBar();
            shareOnSocialMediaBtn.setBtnEnable(false);
        }
    }

    /**
     * Adds the player fragment into the player frame and initializes it asynchronously. The player
     * is stored only when the flag is false, which the player API passes when the player was not
     * restored from saved state. On failure the watch button is disabled and the result logged.
     */
    private void initVideo() {
        try {
            YouTubePlayerFragment youTubePlayerFragment = YouTubePlayerFragment.newInstance();

            getFragmentManager().beginTransaction().add(R.id.youtube_player_contaner, youTubePlayerFragment).commit();
            youTubePlayerFragment.initialize(DEVELOPER_KEY, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {
                    if (!b) {
                        youTubePlayer = player;
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                    watchNumeroVideoBtn.setBtnEnable(false);
                    Log.d("YouTubeInitializationResult", "YouTubeInitializationResu 0 -->" + result.toString());
                    Log.d("YouTubeInitializationResult", "YouTubeInitializationResu 1 -->" + result.name());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals the player frame and hides the watch button before loading, so it cannot be pressed
     * again during playback; it returns only in the userAction response. The state listener is
     * attached here so the end of this video triggers the watch report. A null player, for
     * instance before initialization finishes, only logs.
     */
    private void playVideo(YouTubePlayer youTubePlayer) {
        if (youTubePlayer != null) {

            try {
                youtubePlayerContaner.setVisibility(View.VISIBLE);
                watchNumeroVideoBtn.setVisibility(View.GONE);
                youTubePlayer.loadVideo(videoId);
                youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
                youTubePlayer.play();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("youTubePlayer", "youTubePlayer is null ");
        }

    }

    private void initView(View rootView) {
        closeIc = (ImageView) rootView.findViewById(R.id.close_ic);
        closeIc.setOnClickListener(this);
        collectTitle = (TextView) rootView.findViewById(R.id.collect_title);
        subTitle = (TextView) rootView.findViewById(R.id.sub_title);
        subscribeTo = (TextView) rootView.findViewById(R.id.subscribe_to);
        makeSubscribeBtn = (CustomBtn) rootView.findViewById(R.id.make_subscribe_btn);
        watchNumeroVideoBtn = (CustomBtn) rootView.findViewById(R.id.watch_numero_video_btn);
        shareOnSocialMediaHint = (TextView) rootView.findViewById(R.id.share_on_social_media_hint);
        shareOnSocialMediaBtn = (CustomBtn) rootView.findViewById(R.id.share_on_social_media_btn);
        watchNumeroVideoHint = (TextView) rootView.findViewById(R.id.watch_numero_video_hint);
        youtubePlayerContaner = (FrameLayout) rootView.findViewById(R.id.youtube_player_contaner);
        youtubePlayerContanerProgressBar = (ProgressBar) rootView.findViewById(R.id.youtube_player_contaner_progressBar);
        makeSubscribeProgressBar = (ProgressBar) rootView.findViewById(R.id.make_subscribe_progressBar);
        shareProgressBar = (ProgressBar) rootView.findViewById(R.id.share_progressBar);
    }

    private void initWithData() {
        chanalName = channelData.getChannelName();
        subTitle.setText(setBoldHints(getString(R.string.your_friend_is_subscribed_to_s_youtube, chanalName)));
        subscribeTo.setText(setBoldHints(getString(R.string.subscribe_to_s, chanalName)));
        Log.d("isSubuscrib :", "issub -->" + (!influencerGift.isSubscribeInfluencerChannel() && channelData.isUserSubscribeToChannel()));
        Log.d("isSubuscrib :", "issub -->" + (!influencerGift.isSubscribeInfluencerChannel()));
        Log.d("isSubuscrib :", "issub -->" + (channelData.isUserSubscribeToChannel()));
        // A user who already follows the channel, while the gift does not yet record it, is
        // reported as Channel_already_subscribed. No progress bar shows for this path, because
        // userAction has no case for it.
        if (!influencerGift.isSubscribeInfluencerChannel() && channelData.isUserSubscribeToChannel()) {
            // already subscribe api
            userAction(InfluencerActionApi.ActionType.Channel_already_subscribed);
        }

        // The local gift is then marked subscribed so the button state below reflects it.
        if (channelData.isUserSubscribeToChannel())
            influencerGift.setSubscribeInfluencerChannel(true);

        // The subscribe button is enabled only when neither source says subscribed. Either flag
        // true gives false; both false gives true.
        boolean isSub = channelData.isUserSubscribeToChannel() || influencerGift.isSubscribeInfluencerChannel() ? false : true;
        makeSubscribeBtn.setBtnEnable(isSub);
        // Each button label formats get_s_coins with the value the gift holds for that action.
        makeSubscribeBtn.setText(getString(R.string.get_s_coins, influencerGift.getSubscribeInfluencerChannel()));
        makeSubscribeBtn.setOnGetClickedListener(() -> {
            addSubscription();
        });

        watchNumeroVideoHint.setText(setBoldHints(getString(R.string.watch_numero_video_on_the_channel, chanalName)));
        watchNumeroVideoBtn.setText(getString(R.string.get_s_coins, influencerGift.getWatchInfluencerVideo()));
        // Watch and share buttons stay enabled only while the gift's flag for that action is
        // false.
        watchNumeroVideoBtn.setBtnEnable(influencerGift.isWatchInfluencerVideo() ? false : true);
        watchNumeroVideoBtn.setOnGetClickedListener(() -> {
            playVideo(youTubePlayer);
        });

        shareOnSocialMediaBtn.setText(getString(R.string.get_s_coins, influencerGift.getShareInfluencerChannel()));
        shareOnSocialMediaHint.setText(setBoldHints(getString(R.string.share_s_on_social_media, chanalName)));
        shareOnSocialMediaBtn.setBtnEnable(influencerGift.isShareInfluencerChannel() ? false : true);
        // Without a host listener a share click does nothing, not even the progress bar. With one,
        // the bar stays visible until afterShareViewResponse(true) or any userAction response
        // hides it.
        shareOnSocialMediaBtn.setOnGetClickedListener(() -> {
            if (getOnShareClickedListener() != null) {
                showShareProgressBarh();
                getOnShareClickedListener().onShareClicked(videoId);
            }
        });

    }


    /**
     * The task starts in the AddSubscriptionApi constructor, and the listener attached right after
     * is read later on the main thread. It fires only on a successful request, and only a
     * confirmed subscription is reported as Subscribe_Channel; a failed request is handled inside
     * the task and never reaches this lambda.
     */
    private void addSubscription() {
        AddSubscriptionApi addSubscriptionApi = new AddSubscriptionApi(getActivity(), influencerGift.getChannelID());
        addSubscriptionApi.setOnDataRetrievedListener(channelData -> {
            Log.d("ChannelData", "ChannelData ==> " + channelData.toString());
            if (channelData.isUserSubscribeToChannel())
                userAction(InfluencerActionApi.ActionType.Subscribe_Channel);
        });
    }


    /**
     * Colours the first and the last quoted part of the hint, each with its curly quotes included.
     * For "Subscribe to “Abc”" the opening quote is at 13 and the closing one at 17, so both calls
     * colour 13 to 18. With no quotes the start is -1 and the end 0: setSpan throws, initSpanable
     * catches it, and the text comes back uncoloured. A null hint yields an empty builder.
     */
    private Spannable setBoldHints(String hint) {
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (hint != null) {
            int startindex = hint.indexOf("“");

            int endindex = hint.indexOf("”") + 1;

            int lastStartindex = hint.lastIndexOf("“");

            int lastEndindex = hint.lastIndexOf("”") + 1;

            builder = new SpannableStringBuilder(hint);
            initSpanable(startindex, endindex, builder);
            initSpanable(lastStartindex, lastEndindex, builder);
        }
        return builder;
    }

    /**
     * An exclusive-exclusive span does not grow when text is inserted at either edge. Any failure,
     * such as invalid indexes, is printed and that span skipped.
     */
    private void initSpanable(int start, int end, Spannable builder) {
        try {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#A9023E")), start,
                    end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            FontManager fontManager = FontManager.getInstance();
            Typeface boldFont = fontManager.getBoldTypeface();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports one action for the stored user, sending full name and email with the action type.
     * Only subscribe and watch show a progress bar first. The response handler hides all three
     * progress bars whatever the action, so a pending share indicator is cleared too.
     */
    private void userAction(InfluencerActionApi.ActionType actionType) {
        switch (actionType) {
            case Subscribe_Channel:
                showSubscribeProgressBarh();
                break;
            case Watch_Video:
                showLoadingViewFroWatch();
                break;
        }
        User user = NumeroPrefsManager.getInstance().getUserData();
        InfluencerActionApi influencerActionApi = new InfluencerActionApi(getActivity(), user.getFullName(), user.getEmail(), actionType);
        influencerActionApi.setOnResponseListener((response) -> {

            hidLoadingViewFroWatch();
            hidSubscribeProgressBar();
            hidShareProgressBar();
            if (actionType == InfluencerActionApi.ActionType.Watch_Video)
                watchNumeroVideoBtn.setVisibility(View.VISIBLE);
            // A null or unsuccessful response leaves the buttons as they are; only success
            // disables the button for that action.
            if (response != null && response.isSuccess()) {
                switch (actionType) {
                    case Subscribe_Channel:
                        makeSubscribeBtn.setBtnEnable(false);
                        break;
                    case Watch_Video:
                        // playVideo hid this button; it is shown again after any response, and
                        // disabled once the watch is credited.
                        watchNumeroVideoBtn.setVisibility(View.VISIBLE);
                        watchNumeroVideoBtn.setBtnEnable(false);
                        break;

                }

            }

        });
    }

    private void showLoadingViewFroWatch() {
        if (youtubePlayerContanerProgressBar != null)
            youtubePlayerContanerProgressBar.setVisibility(View.VISIBLE);
    }

    private void hidLoadingViewFroWatch() {
        if (youtubePlayerContanerProgressBar != null)
            youtubePlayerContanerProgressBar.setVisibility(View.GONE);
    }

    private void showShareProgressBarh() {
        if (shareProgressBar != null)
            shareProgressBar.setVisibility(View.VISIBLE);
    }

    public void hidShareProgressBar() {
        if (shareProgressBar != null)
            shareProgressBar.setVisibility(View.GONE);
    }

    private void showSubscribeProgressBarh() {
        if (makeSubscribeProgressBar != null)
            makeSubscribeProgressBar.setVisibility(View.VISIBLE);
    }

    private void hidSubscribeProgressBar() {
        if (makeSubscribeProgressBar != null)
            makeSubscribeProgressBar.setVisibility(View.GONE);
    }

    /**
     * Only the close icon registers this listener, and its click is forwarded to the host, which
     * decides how to close.
     */
    @Override
    public void onClick(View v) {
        if (v == closeIc) {
            Log.d("dialogContainer", "dialogContainer===>closeIc");
            if (getOnCloseClickListener() != null)
                getOnCloseClickListener().onCloseClinked();
        }
    }

    public OnCloseClickListener getOnCloseClickListener() {
        return onCloseClickListener;
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public interface OnCloseClickListener {
        void onCloseClinked();
    }

    /**
     * Keeps the player state as text and acts only when a video ends; playVideo attaches it to the
     * player.
     */
    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {
        String playerState = "UNINITIALIZED";

        @Override
        public void onLoading() {
            playerState = "LOADING";
        }

        @Override
        public void onLoaded(String videoId) {
            playerState = String.format("LOADED %s", videoId);
        }

        @Override
        public void onAdStarted() {
            playerState = "AD_STARTED";
        }

        @Override
        public void onVideoStarted() {
            playerState = "VIDEO_STARTED";
        }

        /**
         * The watch reward is requested only here, so stopping playback early reports nothing. The
         * frame is hidden, and the button returns in the userAction response.
         */
        @Override
        public void onVideoEnded() {
            playerState = "VIDEO_ENDED";
            youtubePlayerContaner.setVisibility(View.GONE);
            userAction(InfluencerActionApi.ActionType.Watch_Video);

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            playerState = "ERROR (" + errorReason + ")";
            if (errorReason == YouTubePlayer.ErrorReason.UNEXPECTED_SERVICE_DISCONNECTION) {
            }
        }
    }
}
