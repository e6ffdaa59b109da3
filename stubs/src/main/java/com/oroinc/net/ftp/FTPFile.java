// Stand-in for the old FTP library's directory entry: commons-net's FTPFile, copied from a listing.
package com.oroinc.net.ftp;

public class FTPFile extends org.apache.commons.net.ftp.FTPFile
{
    private static final long serialVersionUID = 1L;

    /** Copy of one entry of a commons-net listing. */
    FTPFile(org.apache.commons.net.ftp.FTPFile entry)
    {
        setRawListing(entry.getRawListing());
        setType(entry.getType());
        setName(entry.getName());
        setSize(entry.getSize());
        setHardLinkCount(entry.getHardLinkCount());
        setUser(entry.getUser());
        setGroup(entry.getGroup());
        setLink(entry.getLink());
        setTimestamp(entry.getTimestamp());
        for (int access = USER_ACCESS; access <= WORLD_ACCESS; access++)
        {
            for (int permission = READ_PERMISSION; permission <= EXECUTE_PERMISSION; permission++)
            {
                setPermission(access, permission, entry.hasPermission(access, permission));
            }
        }
    }
}
