/*
 * Serializable request carrying the user, data context, tracking number, card id and an int chip
 * status. Unlike the other request classes it also has bean-style getters and setters, which read
 * and write the same public fields.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class SetChipStatusByCardIdMethod implements Serializable {
	public static final long serialVersionUID = 7826047734892541911L;

	public User user;
	public DataContext context;
	public String trackingNumber;
	public String cardId;
	/**
	 * The accessors expose this field as chipStatus and the context field as dataContext, so bean
	 * property names differ from field names.
	 */
	public int setChipStatus;
	
	public void setUser(User p){
		this.user = p;
	}
	public void setDataContext(DataContext p){
		this.context = p;
	}
	public void setTrackingNumber(String p){
		this.trackingNumber = p;
	}
	public void setCardId(String p){
		this.cardId = p;
	}
	public void setChipStatus(int p){
		this.setChipStatus = p;
	}
	
	public User getUser(){
		return this.user;
	}
	public DataContext getDataContext(){
		return this.context;
	}
	public String getTrackingNumber(){
		return this.trackingNumber;
	}
	public String getCardId(){
		return this.cardId;
	}
	public int getChipStatus(){
		return this.setChipStatus;
	}
	
}
