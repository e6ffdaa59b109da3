package com.evvalio.stdpma.datasource.cardrecord;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataCollectionException;
import com.evvalio.pma.datasource.DataSourceConfigurationException;

import org.eclipse.persistence.sessions.UnitOfWork;

public class MagStripeCardRecord extends BasicDataSource
{
	public MagStripeCardRecord(String dsname) throws DataSourceConfigurationException
	{
		super(dsname);
	}
	
	public class generateMagStripeReturnBlock implements IDataFunction
	{
		public final static String version = "1.0.0";
		public final static String description = "Generate security codes for the Standard Mag Stripe product return block";
		
		public String o_oTrack1Data;
		public String i_iTrack1Data;
		public String o_oTrack2Data;
		public String i_iTrack2Data;
		public String o_oVisualLine6;
		public String i_iVisualLine6;
		
		/**
		 * No formatting or checking happens here, so each output holds the same String reference
		 * as its input, null included.
		 */
		public void execute(UnitOfWork uow) throws DataCollectionException 
		{
			o_oTrack1Data = i_iTrack1Data;
			o_oTrack2Data = i_iTrack2Data;
			o_oVisualLine6 = i_iVisualLine6;
		}
	}
}
