/*
 * Chooses a logger class once when the class loads, then builds loggers of that class by
 * reflection, checking a license before each one. The static block starts with NullLogger and
 * switches to LogcatLogger on Dalvik when android.util.Log can be found, or to Log4jLogSink
 * elsewhere when the log4j Logger class can be found. createLogger first calls loadLicense, which
 * reads license.xml from the Android assets or from the working directory and throws
 * StethoscopeException if the key does not verify. It then builds the logger through a no-argument
 * or single String constructor picked by findConstructor, and returns a NullLogger on any
 * exception.
 */
package device.audio;

import android.content.Context;

import com.mmm.healthcare.scope.LicenseVerifier;
import com.mmm.healthcare.scope.StethoscopeException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Constructor;

public class LoggerFactory 
{
	// <summary>
	//  Logger type currently in use.
	// </summary>
	public static Class<?> loggerClass;

	//<summary>
	// Tracks how to call the logger constuctor
	// </summary>
	public enum LoggerConstructorType
	{
		Invalid,
		Default,
		Type
	}

	/**
	 * On Dalvik, loadLicense opens license.xml through this context's assets while licenseStream
	 * is unset; a null context ends in a StethoscopeException from the generic catch.
	 */
	public static Context context;

	/**
	 * Once set, by a caller or by the first loadLicense, this stream is reused by later calls
	 * instead of opening the file again.
	 */
	public static InputStream licenseStream;

	public static LicenseVerifier licenseChecker;

	// <summary>
	// This code is used for detecting the current platform.
	// </summary>
	static
	{
		// Default is the null logger.
		loggerClass = NullLogger.class;

		licenseChecker = new LicenseVerifier();

		// jump to logger setup only if we are not using the NUll logger
		try
		{
			if (AndroidPlatform.isDalvik)
			{
				// The false argument only checks that the class can be found without initializing
				// it; a ClassNotFoundException leaves NullLogger in place.
				Class.forName ("android.util.Log", false, LoggerFactory.class.getClassLoader());
				loggerClass = LogcatLogger.class;
			}
			else
			{
				Class.forName ("org.apache.log4j.Logger", false, LoggerFactory.class.getClassLoader());
				loggerClass = Log4jLogSink.class;
			}
		}
		catch (ClassNotFoundException exception)
		{
			//Swallow
		}
	}

	public static void loadLicense()
	{
		if(AndroidPlatform.isDalvik)
		{
			try
			{
				if(licenseStream == null)
					licenseStream = context.getAssets().open("license.xml");

				if(!licenseChecker.verify(licenseStream))
				{
					throw new StethoscopeException("The license file did not have a valid key.");
				}

			}
			catch(StethoscopeException exception)
			{
				throw exception;
			}
			catch(Exception exception)
			{
				throw new StethoscopeException("Could not parse license.xml file from context.", exception);
			}
		}
		else
		{
			try
			{
				if(licenseStream == null)
					licenseStream = new FileInputStream("license.xml");

				if(!licenseChecker.verify(licenseStream))
				{
					throw new StethoscopeException("The license file did not have a valid key.");
				}
			}		
			catch(FileNotFoundException exception)
			{
				throw new StethoscopeException("Could not find license.xml file", exception);
			}
			catch(StethoscopeException exception)
			{
				throw exception;
			}
		}

	}

	// <summary>
	// Create a logger based on the current platform
	// </summary>
	public static Logger2 createLogger(String type)
	{
		// loadLicense runs before the try, so its StethoscopeException reaches the caller instead
		// of producing a NullLogger.
		LoggerFactory.loadLicense();

		LoggerConstructorType constuctor = LoggerConstructorType.Default;

		try
		{
			constuctor = LoggerConstructorType.Invalid;
			Constructor<?>[] constuctors = loggerClass.getDeclaredConstructors();
			Constructor<?> defaultConstuctor = findConstructor(constuctors, LoggerConstructorType.Default);
			Constructor<?> classConstuctor = findConstructor(constuctors, LoggerConstructorType.Type);
			constuctor = (defaultConstuctor != null) ? LoggerConstructorType.Default : constuctor;
			// The Type check comes last, so a class with both constructors is built with the
			// String name; a class with only Constructor() ends as Default, and one with neither
			// stays Invalid.
			constuctor = (classConstuctor != null) ? LoggerConstructorType.Type : constuctor;

			// setup the stream appender
			switch (constuctor)
			{
				case Default:
					return (Logger2)loggerClass.newInstance();
				case Type:
					Constructor<?> ctor = findConstructor(loggerClass.getDeclaredConstructors(), LoggerConstructorType.Type);
					return (Logger2)ctor.newInstance(type);
				// This exception is caught just below, so an unusable logger class yields a
				// NullLogger after the stack trace is printed.
				case Invalid:
					throw new ClassNotFoundException("You must implement the ILogger Interface and have a default constructor or a constructor " + 
							"that accepts only a Class parameter Ex. Constructor(), Constructor(Class classType)" + "Logger Type: " + loggerClass.getName());
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return new NullLogger();
		}
		return null;
	}

	/**
	 * Returns the first declared constructor with no parameters for Default, or with exactly one
	 * String parameter for Type; null when none matches, and always null for Invalid.
	 */
	public static Constructor<?> findConstructor(Constructor<?>[] constuctors, LoggerConstructorType type)
	{
		for (Constructor<?> method: constuctors)
		{
			Class<?>[] parameters = method.getParameterTypes();
			// Parameter check happens first
			if ((type == LoggerConstructorType.Default) && 
					(parameters.length == 0))
			{
				return method;
			}
			else if ((type == LoggerConstructorType.Type) && 
					(parameters.length == 1))
			{
				for (Class<?> pType : parameters)
				{
					if ("java.lang.String".equals(pType.getCanonicalName()))
					{
						return method;
					}
				}
			}
		}

		return null;
	}

	// <summary>
	// Create a logger based on the current platform
	// </summary>
	public static Logger2 getLogger(Class<?> logType)
	{
		// The class's full name is what a String constructor receives.
		return LoggerFactory.createLogger(logType.getName());
	}
}
