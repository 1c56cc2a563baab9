/*
 * Reports setup problems by logging each one as an error line of the form "MRGSIntegrationCheck
 * <source>: <problem>", keeping nothing.
 */
package ru.pelraro.mrgservice;

public final class MRGSIntegrationCheck {
    private static final MRGSIntegrationCheck INSTANCE = new MRGSIntegrationCheck();

    public static MRGSIntegrationCheck getInstance() {
        return INSTANCE;
    }

    public void addProblems(String source, String problem) {
        MRGSLog.error("MRGSIntegrationCheck " + source + ": " + problem);
    }

    private MRGSIntegrationCheck() {
    }
}
