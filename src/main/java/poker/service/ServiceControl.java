/*
 * Declares three calls a service implements, the third taking a command string.
 */
package poker.service;

public interface ServiceControl {
    public void initAndSomeGarbageFunction();
    public void removeAndSomeMoreGarbage();
    public void handleCommand(String command_);
}
