package com.zalsatro.provider.common.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Scheduled job with no work of its own; it only logs and reports itself finished at once, so
 * nothing is ever stopped or retried.
 */
public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters parameters) {
        Log.d(TAG, "Performing long running task in scheduled job");

        return false; // Answers the question: "Is there still work going on?"
    }
    @Override
    public boolean onStopJob(JobParameters params) {
        return false; // Answers the question: "Should this job be retried?"
    }
}
