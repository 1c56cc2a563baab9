// Stand-in for the Facebook SDK's DaemonRequest: only its callback type is used here.
package com.facebook.gamingservices.cloudgaming;

import com.facebook.GraphResponse;

public class DaemonRequest {

    public interface Callback {

        void onCompleted(GraphResponse response);
    }
}
