package tsi.file;

import java.io.IOException;

import tsi.http.TsiServletRequest;
import tsi.http.TsiServletResponse;

/**
 * Answers a request for a file.
 */
public interface FileRequestHandler {

    public void handle(TsiServletRequest req, TsiServletResponse res) throws IOException;

}
