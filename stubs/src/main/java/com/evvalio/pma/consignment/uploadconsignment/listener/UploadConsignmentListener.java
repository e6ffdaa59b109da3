// Stand-in for the platform's UploadConsignmentListener: the upload consignment listener interface, which the descriptors and mappings name.
package com.evvalio.pma.consignment.uploadconsignment.listener;

public interface UploadConsignmentListener
{
}
