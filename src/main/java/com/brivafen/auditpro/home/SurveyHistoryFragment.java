/*
 * Shows the signed-in auditor's audits as a horizontal list that loads when the view is created
 * and reloads on a swipe. getList posts a JSON body with the stored token, status 1, the current
 * page index and a page size of 800, then replaces the adapter's whole list with the parsed Survey
 * array. Each row's button builds a report URL from its audit id. downloadFile fetches that URL
 * behind a progress dialog, writeToDisk streams it into the external cache as a PDF, and openFile
 * hands the saved file to a viewer app. page_index goes out with every request and is stepped back
 * by one, never below zero, when a page comes back empty or the call fails.
 */
package com.brivafen.auditpro.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivafen.auditpro.R;
import com.brivafen.auditpro.Retrofit.GetRetrofitData;
import com.brivafen.auditpro.Retrofit.RetrofitClient;
import com.brivafen.auditpro.db.AppPreference;
import com.brivafen.auditpro.model.Survey;
import com.brivafen.auditpro.utils.FileUtils;
import com.brivafen.auditpro.utils.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyHistoryFragment extends Fragment {

    RecyclerView rv_audit;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout srl;
    int page_index = 0;
    AuditAdapter adapter;
    ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_survey_history, container, false);
        srl = v.findViewById(R.id.srl);
        rv_audit = v.findViewById(R.id.rv);
        // Horizontal orientation lays the audit cards side by side, so the list scrolls sideways.
        layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        rv_audit.setLayoutManager(layoutManager);
        adapter = new AuditAdapter(new ArrayList<Survey>());
        rv_audit.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        rv_audit.setHasFixedSize(false);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The gesture's spinner is cleared here and getList turns it back on at once, so
                // the indicator follows the network request rather than the swipe.
                srl.setRefreshing(false);
                getList();
            }
        });

        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        getList();
                    }
                });

        getList();
        return v;
    }

    /**
     * Asynchronous: it returns at once, and the adapter's list only changes later, inside
     * onResponse on a successful reply.
     */
    public void getList() {
        JSONObject jsonObject = new JSONObject();
        // If any put fails, the body simply lacks that key and the request is still sent.
        try {
            jsonObject.put("token", AppPreference.getTokenKey(requireContext()));
            jsonObject.put("status", 1);
            jsonObject.put("page_index", page_index);
            // With 800 rows per page, one request normally covers the whole history.
            jsonObject.put("page_size", 800);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        srl.setRefreshing(true);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        Call<ResponseBody> call = RetrofitClient.getInstance(requireContext()).create(GetRetrofitData.class).getPostBody("auditor-audit-list", requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    srl.setRefreshing(false);
                    // Retrofit gives a null body on a non-2xx reply, so the resulting exception
                    // falls into the catch below and the shown list stays as it was.
                    String res = response.body().string();
                    Log.e("response history list", res);
                    JSONObject jsonResponse = new JSONObject(res);
                    // A false status leaves the current list untouched.
                    if (jsonResponse.getBoolean("status")) {
                        Type userListType = new TypeToken<List<Survey>>() {
                        }.getType();
                        ArrayList<Survey> list = new Gson().fromJson(jsonResponse.getJSONArray("data").toString(), userListType);
                        // An empty page steps the index back, e.g. page_index 2 becomes 1, yet the
                        // list is still cleared below, so an empty reply empties the screen.
                        if (list.size() == 0 && page_index > 0) {
                            page_index--;
                        }
                        // Clear-then-add replaces the rows rather than appending, so the screen
                        // only ever shows the latest page.
                        adapter.list.clear();
                        adapter.list.addAll(list);
                        adapter.notifyDataSetChanged();
                        Log.e("size", "" + adapter.list.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the index steps back the same way, but 0 stays 0.
                if (page_index > 0) {
                    page_index -= 1;
                }
                srl.setRefreshing(false);
            }
        });
    }


    /**
     * Its list is the same object getList clears and refills, so all data changes go through that
     * field followed by notifyDataSetChanged.
     */
    public class AuditAdapter extends RecyclerView.Adapter<AuditAdapter.MyViewHolder> {

        ArrayList<Survey> list;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_status, tv_date1, tv_audit_number, tv_warehouse_name;
            Button btn_survey;

            public MyViewHolder(View itemView) {
                super(itemView);

                tv_status = itemView.findViewById(R.id.tv_status);
                tv_date1 = itemView.findViewById(R.id.tv_date1);
                tv_audit_number = itemView.findViewById(R.id.tv_audit_number);
                btn_survey = itemView.findViewById(R.id.btn_survey);
                tv_warehouse_name = itemView.findViewById(R.id.tv_warehouse_name);
            }
        }

        public AuditAdapter(ArrayList<Survey> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // A holder marked not recyclable is not handed to another position, so each row keeps
            // the views and click listener bound here.
            holder.setIsRecyclable(false);

            Survey survey = list.get(position);
            if (survey != null) {
                holder.tv_warehouse_name.setText(survey.warehouse_name + "");
                // Codes 0 to 4 map to fixed labels. Any other value sets nothing, leaving the
                // layout's own text.
                if (survey.status == 0) {
                    holder.tv_status.setText("Cancelled");
                } else if (survey.status == 1) {
                    holder.tv_status.setText("In Progress");
                } else if (survey.status == 2) {
                    holder.tv_status.setText("Scheduled");
                } else if (survey.status == 3) {
                    holder.tv_status.setText("Overdue");
                } else if (survey.status == 4) {
                    holder.tv_status.setText("Completed");
                }
                // start_date must hold at least ten characters. Its first ten, the yyyy-MM-dd
                // part, are reformatted to dd-MM-yyyy.
                holder.tv_date1.setText(Utility.convertDate(survey.start_date.substring(0, 10), "yyyy-MM-dd", "dd-MM-yyyy"));
                holder.tv_audit_number.setText(survey.audit_number + "");
                holder.btn_survey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("akm", "click");
                        // The report URL is report_url with the audit id appended, read through
                        // the position captured when this row was bound.
                        downloadFile(RetrofitClient.report_url + list.get(position).audit_id);
                    }
                });
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey_history2, parent, false);
            return new MyViewHolder(view);
        }
    }


    /**
     * The dialog shown here is hidden on every path: not added, success, server error and failure.
     */
    void downloadFile(String url) {
        Log.e("akm", url);
        com.brivafen.auditpro.utils.Process process = new com.brivafen.auditpro.utils.Process(requireContext());
        process.show();
        GetRetrofitData service = RetrofitClient.getInstance(requireContext()).create(GetRetrofitData.class);
        Call<ResponseBody> call = service.downloadFileWithDynamicUrlSync(url);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A screen left meanwhile has no context to save or open the report with.
                if (!isAdded()) {
                    process.hide();
                    return;
                }
                if (response.isSuccessful()) {
                    process.hide();
                    Log.d("akm", "server contacted and has file");
                    // writeToDisk also opens the saved file and hides the dialog again. The result
                    // is only logged.
                    boolean writtenToDisk = writeToDisk(response.body(), url, process);
                    Log.d("akm", "file downloaded " + writtenToDisk);
                } else {
                    process.hide();
                    Log.d("akm", "server error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                process.hide();
                Log.e("akm", "error");
            }

        });
    }


    /**
     * Returns true only after every byte has been copied. Opening the file happens in the finally
     * block, before the method actually returns.
     */
    private boolean writeToDisk(ResponseBody body, String url, com.brivafen.auditpro.utils.Process process) {
        try {
            String path = Objects.requireNonNull(requireContext().getExternalCacheDir()).getAbsolutePath();
            File myfolder = new File(path);
            if (!myfolder.exists()) {
                // A failed mkdir only shows a toast. The FileOutputStream below then fails, and
                // its IOException returns false.
                if (!myfolder.mkdir()) {
                    Toast.makeText(requireContext(), path + " can't be created.", Toast.LENGTH_SHORT).show();
                }
            }
            // The name comes from the URL, so downloading the same report again overwrites the
            // earlier copy.
            File file = new File(path, "AUDIT_REPORT_" + FileUtils.getFileName(url) + ".pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                // contentLength can be -1 when the size is unknown. It feeds only the progress
                // log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    // Reads up to 4096 bytes at a time, and -1 marks the end of the stream.
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("akm", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                // Deleting the partial file makes the exists check in finally skip opening it.
                file.delete();
                return false;
            } finally {
                // Both streams are closed whether the copy succeeded or not, and a close that
                // throws is caught by the outer handler.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

                // A failed copy deleted the file above, so only a whole report is opened.
                if (file.exists()) {
                    Log.d("akm", "file downloaded " + file.getAbsolutePath());
                    openFile(file);
                }
                process.hide();
            }
        } catch (IOException e) {
            process.hide();
            return false;
        }
    }


    /**
     * The file is shared through a URI from FileUtils.getUri plus a read grant, so the viewer app
     * can read a file in this app's cache.
     */
    public void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            Uri photoURI = FileUtils.getUri(requireContext(), file.getAbsolutePath());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(photoURI, FileUtils.getMimeType(file.getPath()));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Utility.showToast("Download application to open this file.", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Select app to open file"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
