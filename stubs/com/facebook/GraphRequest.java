// Stand-in for the Facebook SDK's GraphRequest: only its callback type is used here.
package com.facebook;

public class GraphRequest {

    public interface Callback {

        void onCompleted(GraphResponse response);
    }
}
