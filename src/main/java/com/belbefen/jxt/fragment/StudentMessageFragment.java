/*
 * Shows a pull-to-refresh list of student messages held in ListItemAdapter and filled by
 * StudentNoticeLoadTask. Pulling down loads page 1 and pulling up loads page 2; every load goes
 * through loadPage, which cancels the previous unfinished task first. Users of type 5 also get a
 * compose button. Returning from the compose screen with RESULT_FIRST_USER reloads page 1.
 */
package com.belbefen.jxt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.ListItemAdapter;
import com.belbefen.jxt.view.NoDataView;

public class StudentMessageFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public ListItemAdapter messageAdapter;

    public ImageButton showLeftButton;

    public PullToRefreshListView listView;

    /**
     * The most recently started load, which loadPage replaces each time.
     */
    private StudentNoticeLoadTask loadTask;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_layout, null);
        ((TextView)v.findViewById(R.id.listTitle)).setText(R.string.title_studentMessages);
        showLeftButton = (ImageButton)v.findViewById(R.id.showLeft);

        listView = (PullToRefreshListView) v.findViewById(R.id.listview);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

         NoDataView noDataView ;
        // Only user type 5 gets the visible compose button and an empty view whose action uses
        // that same listener; other users get an empty view built with a null listener and false.
        if(5== MainApplication.instance.getUserContext().getUserEntity().getUtype()){
            Button newMessageButton = (Button) v.findViewById(R.id.btn_showNew);
            newMessageButton.setVisibility(View.VISIBLE);

            View.OnClickListener newMessageListener = new NewMessageClickListener(this);
            newMessageButton.setOnClickListener(newMessageListener);
            noDataView = new NoDataView(getActivity(),newMessageListener,
                    getString(R.string.word_no_data,getString(R.string.title_studentMessages)),
                    getString(R.string.btn_no_data,getString(R.string.title_studentMessages)) ,
                    true);
        }else{
          noDataView = new NoDataView(getActivity(),null,
                    getString(R.string.word_no_data,getString(R.string.title_studentMessages)),
                    getString(R.string.btn_no_data,getString(R.string.title_studentMessages)) ,
                    false);
        }

        listView.getRefreshableView().setEmptyView(noDataView);

        messageAdapter = new ListItemAdapter(getActivity());
        listView.setAdapter(messageAdapter);
        listView.setOnRefreshListener(this);
        // The first load starts only once the adapter and the refresh listener are in place.
        loadPage(1);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0, the compose screen started by NewMessageClickListener, together
        // with RESULT_FIRST_USER triggers a reload.
        if (requestCode == 0 && resultCode == Activity.RESULT_FIRST_USER) {
            this.loadPage(1);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        loadPage(1);
    }

    public void loadPage(int page) {
        // An earlier task that has not finished is cancelled with interruption before the new one
        // is started.
        if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED){
            loadTask.cancel(true);
        }
        // execute returns the task itself, so the cast keeps the reference for the next cancel
        // check.
        loadTask = (StudentNoticeLoadTask) new StudentNoticeLoadTask(this,page).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // A pull-up always asks for page 2.
        loadPage(2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The menu listener is attached here, after onCreateView has assigned showLeftButton.
        showLeftButton.setOnClickListener(new SlidingMenuClickListener(this));
    }

}
