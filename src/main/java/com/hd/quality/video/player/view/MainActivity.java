/*
 * Lists video folders from a VideoViewModel in a vertical RecyclerView, with a banner ad,
 * pull-to-refresh and a menu for refresh and sharing. The view model's emptyState decides whether
 * the empty-message text or the refresh layout is visible. The adapter is built once, from the
 * LiveData's value at creation time, and the menu refresh calls notifyDataSetChanged on it.
 */
package com.hd.quality.video.player.view;

import folders.FolderAdapter;
import folders.FolderListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hd.quality.video.player.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelProvider;

import app.ads.BannerAdManager;
import app.ads.InterstitialAdManager;
import app.videos.viewmodel.VideoViewModel;

public class MainActivity extends AppCompatActivity implements FolderListener {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView folderList;
    public FolderAdapter folderAdapter;
    public VideoViewModel viewModel;
    public TextView emptyText;
    public InterstitialAdManager adLoader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        com.bumptech.glide.Glide.with(this);

        new BannerAdManager(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        folderList = findViewById(R.id.folders_rvAABBCC);
        emptyText = findViewById(R.id.no_video_txtAABBCC);
        swipeRefresh = findViewById(R.id.swipe_refresh_foldersAABBCC);

        // loadFolders runs before the observers are attached; LiveData delivers its latest value
        // to a new active observer, so a value set during this call is still seen.
        viewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        viewModel.loadFolders();

        // This observer only shows a toast and does not pass the new list to the adapter.
        viewModel.videoFolders.observe(this, folders -> {
            Toast.makeText(MainActivity.this, "We are populating the folders list", Toast.LENGTH_SHORT).show();
        });

        viewModel.emptyState.observe(this, isEmpty -> {
            emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            swipeRefresh.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        });

        // The spinner is turned off as soon as loadFolders returns, so it shows only for the
        // duration of that call.
        swipeRefresh.setOnRefreshListener(()-> {
            swipeRefresh.setRefreshing(true);
            viewModel.loadFolders();
            swipeRefresh.setRefreshing(false);
        });

        // The value is cast to ArrayList, so a different List type held by the LiveData would
        // throw ClassCastException here.
        folderAdapter = new FolderAdapter((ArrayList) viewModel.videoFolders.getValue(), this, 0);

        folderList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        folderList.setAdapter(folderAdapter);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.folder_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Menu refresh also notifies the adapter, unlike the swipe path.
        if (id == R.id.menu_refresh) {
            swipeRefresh.setRefreshing(true);
            viewModel.loadFolders();
            folderAdapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
            return true;
        } else if (id == R.id.share_app) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Check this app via\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Share App via"));
            return true;
        } else {
            // Any other item, including the home-as-up arrow enabled in onCreate, finishes the
            // activity and then falls through to the superclass handler.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
