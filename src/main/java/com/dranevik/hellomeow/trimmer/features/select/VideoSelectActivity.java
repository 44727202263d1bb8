/*
 * Lists the device's videos by display name, newest first, and on a tap posts the chosen file's
 * path on the default EventBus and closes. onCreate reads the media store once into two parallel
 * lists, paths and names, filled in the same order, so one list position indexes both. The grid
 * shows the names and the click handler looks up the path at that same position.
 */
package com.dranevik.hellomeow.trimmer.features.select;

import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.VideoSelectBinding;
import com.dranevik.hellomeow.entity.EventBusGetVideo;
import com.dranevik.hellomeow.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks a video of the device's media store, newest first, and hands its path back as an
 * EventBusGetVideo. The camera preview area stays empty: no recording here.
 */
public class VideoSelectActivity extends BaseActivity {
    private VideoSelectBinding binding;
    /**
     * Parallel to names: entry i of each list comes from the same cursor row.
     */
    private List<String> paths = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_video_select);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the file path (column 0) and the display name (column 1) are requested, sorted by
        // DATE_ADDED descending. Try-with-resources closes the cursor even when an exception is
        // thrown.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // query may return null, and then nothing is added and the grid is empty.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                names.add(cursor.getString(1));
            }
        } catch (SecurityException e) {
            // Without storage permission the query throws, so the user is asked to grant it. The
            // grid then shows nothing, since both lists are still empty.
            Toast("请先开启手机权限");
        }
        binding.videoGrid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        binding.videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBusGetVideo event = new EventBusGetVideo();
                event.setUrl(paths.get(position));
                // The path leaves this screen only as this event; no result intent is set before
                // finish.
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }
}
