// Stand-in for the platform's Padding: the padding aggregate, stored in the row of the object that embeds it.
package com.evvalio.standardinfrastructure.security;

public class Padding
{
    private Boolean m_padding_front;
    private Integer m_padding_length;
}
