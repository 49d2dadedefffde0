/*
 * Background scan that fills the adapter with the absolute path of each entry in the app folder on
 * external storage. The folder is resolved and the adapter emptied on the UI thread first. Each
 * path comes back through a progress update, so only the UI thread changes the list. At the end
 * the list is refreshed and the activity's empty view is updated.
 */
package photo.villa.editor.racingcar.activity;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

import photo.villa.editor.racingcar.utils.AppConfig;

public class FileScanTask extends AsyncTask<Void, String, Void> {
    final CreationActivity activity;
    FileAdapter adapter;
    File folder;

    public FileScanTask(CreationActivity activity, FileAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    protected void onPreExecute() {
        this.folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppConfig.FOLDER_NAME + "/");
        this.adapter.clearPaths();
        super.onPreExecute();
    }

    protected Void doInBackground(Void... params) {
        File[] files = this.folder.listFiles();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty.
        if (files == null) {
            return null;
        }
        for (File file : files) {
            publishProgress(file.getAbsolutePath());
            if (isCancelled()) {
                return null;
            }
        }
        return null;
    }

    protected void onProgressUpdate(String... items) {
        this.adapter.addPath(items[0]);
        super.onProgressUpdate(items);
    }

    protected void onPostExecute(Void result) {
        this.adapter.notifyDataSetChanged();
        this.activity.updateEmptyView();
        super.onPostExecute(result);
    }
}
