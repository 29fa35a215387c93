package com.chinaums.opensdk.cons;

/**
 * Stand-in for the China UMS open SDK's OpenEnv (not served): the current environment, PROD until
 * set.
 */
public class OpenEnv {
    private static volatile OpenEnvironment currentEnvironment = OpenEnvironment.PROD;

    public static OpenEnvironment getCurrentEnvironment() {
        return currentEnvironment;
    }

    public static void setCurrentEnvironment(OpenEnvironment environment) {
        currentEnvironment = environment == null ? OpenEnvironment.PROD : environment;
    }
}
