package photo.villa.editor.racingcar.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import photo.villa.editor.racingcar.R;

/**
 * One pager page. The page index and path array come from the fragment arguments, so a recreated
 * fragment gets them back.
 */
public class CreationViewActivity$Fragment_comman extends Fragment {

        public static final String ARG_PAGE_KEY = "ARG_PAGE";
        public static final String FILE_PATH_KEY = "FILE_PATH";
        ImageView previewView;
        private int pageIndex;

        String[] filePaths;

        /**
         * Puts the arguments in a Bundle rather than fields, because the fragment manager
         * recreates fragments through the empty constructor.
         */
        public static CreationViewActivity$Fragment_comman newInstance(int page, String[] filepath) {
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE_KEY, page);
            args.putStringArray(FILE_PATH_KEY, filepath);

            CreationViewActivity$Fragment_comman fragment = new CreationViewActivity$Fragment_comman();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // pageIndex must be a valid index into filePaths.
            pageIndex = getArguments().getInt(ARG_PAGE_KEY);
            filePaths = getArguments().getStringArray(FILE_PATH_KEY);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // The image is loaded into the imgRow view. previewView is only looked up.
            View root = inflater.inflate(R.layout.creationview_fragment, container, false);
            ImageView imgLoadingPH = (ImageView) root.findViewById(R.id.imgRow);

            previewView = (ImageView) root.findViewById(R.id.imgPreview);

            try {
                // With no paths, the page stays blank. Both listener methods return false, so
                // Glide keeps its default handling of the result and the error.
                if (filePaths != null)
                    Glide.with(getActivity()).load(filePaths[pageIndex]).f().listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imgLoadingPH);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return root;
        }
    }
