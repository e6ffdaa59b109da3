// Stand-in for the platform's UploadConsignmentDriver: what a context or request provider sees of the upload consignment it reads.
package com.evvalio.pma.consignment.uploadconsignment;

public interface UploadConsignmentDriver
{
    /** The consignment being read. */
    UploadConsignment getConsignment();
}
