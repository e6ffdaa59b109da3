// Stand-in for the platform's Loggers: the configured loggers in LOGGERS, mapped through the get and set methods below.
package com.evvalio.standardinfrastructure.systemlogging;

import java.math.BigDecimal;

public class Loggers
{
    private String cell;
    private String loggerType;
    private String logger_name;
    private String node;
    private BigDecimal oid;
    private String process;
    private String severity_range;
    private String type_specific_params;

    public String getCell()
    {
        return cell;
    }

    public void setCell(String value)
    {
        cell = value;
    }

    public String getLoggerType()
    {
        return loggerType;
    }

    public void setLoggerType(String value)
    {
        loggerType = value;
    }

    public String getLoggerName()
    {
        return logger_name;
    }

    public void setLoggerName(String value)
    {
        logger_name = value;
    }

    public String getNode()
    {
        return node;
    }

    public void setNode(String value)
    {
        node = value;
    }

    public String getProcess()
    {
        return process;
    }

    public void setProcess(String value)
    {
        process = value;
    }

    public String getSeverityRange()
    {
        return severity_range;
    }

    public void setSeverityRange(String value)
    {
        severity_range = value;
    }

    public String getTypeSpecificParams()
    {
        return type_specific_params;
    }

    public void setTypeSpecificParams(String value)
    {
        type_specific_params = value;
    }
}
