package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Entry point of the application: Quarkus loads ApplicationImpl by name and runs it until stopped.
 */
public class GeneratedMain {
    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
