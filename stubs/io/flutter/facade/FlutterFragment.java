// Stand-in for the old (v1) Flutter embedding's facade FlutterFragment: a fragment holding a FlutterView on its route.
package io.flutter.facade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {
    public static final String ARG_ROUTE = "route";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String route = getArguments() == null ? "/" : getArguments().getString(ARG_ROUTE, "/");
        return Flutter.createView(requireActivity(), getLifecycle(), route);
    }
}
