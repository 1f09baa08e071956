package com.pelnorio.thread;

/**
 * The server registry handed out by MainWindowApi.getServer(); this program keeps none, so it holds nothing.
 */
public class ClientRegistry {
}
