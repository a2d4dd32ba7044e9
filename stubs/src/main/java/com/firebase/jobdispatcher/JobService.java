/*
 * Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher), which no registry here serves.
 * Written for this project from its callers: a job service the system starts, bound to Android's
 * own JobService.
 */
package com.firebase.jobdispatcher;

/**
 * Runs on Android's JobScheduler: a job scheduled for this service reaches onStartJob.
 */
public abstract class JobService extends android.app.job.JobService {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters(params));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters(params));
    }
}
