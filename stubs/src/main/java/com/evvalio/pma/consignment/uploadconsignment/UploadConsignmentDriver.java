// Stand-in for the platform's UploadConsignmentDriver: the upload consignment driver interface, which the descriptors and mappings name.
package com.evvalio.pma.consignment.uploadconsignment;

public interface UploadConsignmentDriver
{
}
