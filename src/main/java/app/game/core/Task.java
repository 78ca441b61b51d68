package app.game.core;

// A unit of work run once, such as a start-up step.
public interface Task {
    void run();
}
