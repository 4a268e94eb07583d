/*
 * Hosts a match-the-following screen. It sets the title and back button, adds a MatchFragment
 * built from a fixed question set, and starts looping background music. The music comes from the
 * first background-music record for the class id stored in preferences. One of that record's
 * non-empty track URLs is picked at random and played if a local file for it exists. The lifecycle
 * callbacks pause, resume and release the single MediaPlayer, and closeScreen syncs quiz tracks
 * before finishing.
 */
package com.soldedor.offlineeclass.matchthefollowing;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.soldedor.base.BaseBindingActivity;
import com.soldedor.binding.ScreenTitleBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.offlineeclass.QuizTrackSync;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfflineMTFActivity extends BaseBindingActivity {

    private ScreenTitleBinding binding;
    private MediaPlayer mediaPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_mtf);
        binding.tvTitle.setText("Science and Environment");
        binding.imgBack.setOnClickListener(v -> onBackClicked(v));
        showMatchFragment();
        playBackgroundMusic();
    }

    private void onBackClicked(View view){
         super.onBackPressed();
    }

    private void showMatchFragment() {
        // Both lists hold the same codes in a different order. MatchFragment pairs items by code,
        // so left "12" matches the third right item.
        List<MatchItem> leftItems = new ArrayList<>();
        leftItems.add(new MatchItem("12", "https://cdn.shopify.com/s/files/1/1472/3568/products/AirOregan_09163366-1547-4272-b08f-4e47023bf455_grande.png", "Wood"));
        leftItems.add(new MatchItem("13", "https://image.shutterstock.com/image-vector/powerful-tree-branchy-roots-painted-260nw-761872795.jpg", "Wood"));
        leftItems.add(new MatchItem("14", "https://lh3.googleusercontent.com/proxy/74pTGUEO4-QQ9svxeO4edwg-NGtHgXKJxRAkZ1hEi35uMWxLXbEF6aORFfGD7MK3VJO0I-C4AY9O7KIbRg0rc2J2Fbo0h49QP1gVNviqpeQY1OvPlbtZzUY", "Cow"));
        List<MatchItem> rightItems = new ArrayList<>();
        rightItems.add(new MatchItem("13", "https://image.shutterstock.com/image-vector/powerful-tree-branchy-roots-painted-260nw-761872795.jpg", "Wood"));
        rightItems.add(new MatchItem("14", "https://lh3.googleusercontent.com/proxy/74pTGUEO4-QQ9svxeO4edwg-NGtHgXKJxRAkZ1hEi35uMWxLXbEF6aORFfGD7MK3VJO0I-C4AY9O7KIbRg0rc2J2Fbo0h49QP1gVNviqpeQY1OvPlbtZzUY", "Cow"));
        rightItems.add(new MatchItem("12", "https://cdn.shopify.com/s/files/1/1472/3568/products/AirOregan_09163366-1547-4272-b08f-4e47023bf455_grande.png", "Wood"));
        MatchQuestionSet questionSet = new MatchQuestionSet();
        questionSet.setInstruction("Match the following.");
        questionSet.setLeftItems(leftItems);
        questionSet.setRightItems(rightItems);
        questionSet.setCode("111");
        Bundle bundle = new Bundle();
        // Stored under "mtf", the key that MatchFragment reads in loadQuestionData.
        bundle.putSerializable("mtf", questionSet);
        addFragment(new MatchFragment(), bundle);
    }

    public void playBackgroundMusic() {
        List<BgMusicTrack> tracks = new DbSyncHelper().getBgMusic(getStringPref("childtempclassid"));
        // With no records there is no music. Otherwise only the first record is used.
        if (tracks.size() == 0) {
            return;
        }

        // Collects up to four URLs. TextUtils.isEmpty treats both null and empty fields as empty,
        // so those are skipped.
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(tracks.get(0).getMusic1())) {
            urls.add(tracks.get(0).getMusic1());
        }

        if (!TextUtils.isEmpty(tracks.get(0).getMusic2())) {
            urls.add(tracks.get(0).getMusic2());
        }

        if (!TextUtils.isEmpty(tracks.get(0).getMusic3())) {
            urls.add(tracks.get(0).getMusic3());
        }

        if (!TextUtils.isEmpty(tracks.get(0).getMusic4())) {
            urls.add(tracks.get(0).getMusic4());
        }

        if (urls.size() == 0) {
            return;
        }
        playRandomTrack(urls);
    }

    private void playRandomTrack(List<String> urls) {
        if (urls.size() == 0) {
            return;
        }
        // Shuffles the caller's list in place and takes its head, which picks a random URL. The
        // retry branch depends on this same list being changed.
        Collections.shuffle(urls);
        String item = urls.get(0);
        // Takes the text after the last slash as the file name, so a URL ending in
        // /tracks/song.mp3 gives song.mp3. That name is then looked up among the stored offline
        // files.
        String fileName = item.substring(item.lastIndexOf("/") + 1);
        File file = new File(StorageUtils.findExistingMaOffFile(getApplicationContext(), fileName));

        if (file.exists()) {
            try {
                stopMediaPlayer(); //得先停掉上一次
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(file));
                // Looping keeps one track playing for as long as the screen is open. prepare
                // blocks until the local file is ready, and start runs only after it returns.
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Removes the missing track and tries again with the rest. Each call shortens the
            // list, so the recursion stops at the empty check when no local file is found.
            urls.remove(0);
            playRandomTrack(urls);
        }
    }

    private void stopMediaPlayer() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The null check covers screens where no track was found and no player was ever
            // created.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity itself is destroyed.
        stopMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void closeScreen() {
        // Syncs quiz tracks, then stops both the AppUtils player and this screen's music before
        // finishing.
        QuizTrackSync.syncQuizTracks(getApplicationContext());
        AppUtils.releasePlayer();
        stopMediaPlayer();
        finish();
    }


    private void addFragment(Fragment fragment, Bundle bundle) {
        // Sets the arguments before the transaction commits, so the fragment finds the question
        // set when it creates its view.
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }
}
