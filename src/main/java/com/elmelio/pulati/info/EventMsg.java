package com.elmelio.pulati.info;

/**
 * Posted on EventBus by the home screen's "去选课"; MainActivity answers it with the course tab.
 */
public class EventMsg {
}
