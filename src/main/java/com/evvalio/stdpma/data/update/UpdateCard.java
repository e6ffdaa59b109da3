/*
 * Serializable data holder for one card update request, carrying the requesting user, data
 * context, business group options, destination, card identifiers, tracking details and a forced
 * flag, all as public mutable fields.
 */
package com.evvalio.stdpma.data.update;

import com.evvalio.stdpma.data.introduced.User;
import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.ejb.common.BusinessGroupOption;
import com.evvalio.stdpma.ejb.multiissuer.DestinationId;

import java.io.Serializable;

/**
 * Serializing an instance needs every non-null field to hold a serializable object.
 */
public class UpdateCard implements Serializable {
    public User user;
    public DataContext datacontext;
    public BusinessGroupOption[] options;
    public DestinationId destinationid;
    public String cardid;
    public String deliverychannel;
    public String productversion;
    public String requestingsystem;
    public String trackingnumber;
    public String email;
	public boolean forced;
}
