package com.garnevex.tcw;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/**
 * Tests of the app against the stand-in server: started, and the app pointed at it, before each test.
 */
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
