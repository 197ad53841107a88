/*
 * Reads the chosen folder once in onCreate, keeps its plain files sorted by last change time, and
 * shows them in a RecyclerView built entirely in code. Pictures get a thumbnail from their own
 * file. Tapping any other file opens the player with its absolute path, while tapping a picture
 * does nothing. The list is not refreshed while the screen is open.
 */
package com.torrelia.care.viewer.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.main.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.DirectoryProvider;

/**
 * The files of one local album list, newest first. The "type" extra picks it: 1 recorded videos,
 * 2 snapshots, 3 cloud downloads, 4 downloaded records. A video opens in LocalFilePlayActivity.
 */
public class VideoListActivity extends BaseActivity {
    private final List<File> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 1);
        // Type 2 reads pictures and 1 reads videos. Every other value, including 3 and 4, reads
        // the download folder, and a missing extra counts as 1.
        String folder = type == 2 ? "Care/app_cache/local/picture" : type == 1 ? "Care/app_cache/local/video" : "Care/app_cache/download";
        // Only files are kept, not sub-folders. listFiles gives null when the folder cannot be
        // listed, and the list then stays empty.
        File[] list = DirectoryProvider.getDirectory(folder).listFiles(File::isFile);
        if (list != null) {
            files.addAll(Arrays.asList(list));
            // Comparing b with a puts the newest first; e.g. a file changed at 2000 ms sorts
            // before one changed at 1000 ms.
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FileAdapter());
        setContentView(false, recyclerView);
    }

    private static boolean isPicture(File file) {
        // The check uses the lower-cased extension, so .JPG also counts; the file content is not
        // examined.
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

    private class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;

            Holder(LinearLayout row, ImageView image, TextView name) {
                super(row);
                this.image = image;
                this.name = name;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 64 dp in pixels; e.g. density 3 gives a 192 px thumbnail, with paddings of a quarter
            // and an eighth of it (48 and 24 px).
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(VideoListActivity.this);
            row.setPadding(size / 4, size / 8, size / 4, size / 8);
            ImageView image = new ImageView(VideoListActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TextView name = new TextView(VideoListActivity.this);
            name.setPadding(size / 4, 0, 0, 0);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            // Zero width with weight 1 lets the name take the rest of the row.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(row, image, name);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            File file = files.get(position);
            holder.name.setText(file.getName());
            // Null clears a thumbnail left over from a recycled row that showed a picture.
            holder.image.setImageURI(isPicture(file) ? Uri.fromFile(file) : null);
            holder.itemView.setOnClickListener(v -> {
                // Pictures have no tap action; any other file goes to the player by its path.
                if (!isPicture(file)) {
                    startActivity(new Intent(VideoListActivity.this, LocalFilePlayActivity.class)
                            .putExtra("intent_file_path", file.getAbsolutePath()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
}
