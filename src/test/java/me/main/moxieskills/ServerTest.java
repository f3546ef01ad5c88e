package me.main.moxieskills;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import stubs.ConsoleServer;
import stubs.MemoryEconomy;

/** Starts the plug-in on the console server stand-in in a fresh folder and feeds it console lines. */
public abstract class ServerTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	protected ConsoleServer server;
	/**
	 * The same economy is kept across starts within one test.
	 */
	protected MemoryEconomy economy = new MemoryEconomy();

	protected void start() throws Exception
	{
		start(true);
	}

	// With withEconomy the server has an economy registered through Vault.
	protected void start(boolean withEconomy) throws Exception
	{
		// Autoflush makes each printed line reach the buffer at once.
		server = new ConsoleServer(tmp.getRoot(), new PrintStream(buffer, true, StandardCharsets.UTF_8));
		if (withEconomy)
		{
			// The economy is registered before enable, so onEnable finds it.
			server.getServicesManager().register(Economy.class, economy);
		}
		server.enable();
	}

	// The lines printed while these console lines ran.
	protected List<String> run(String... lines)
	{
		// Clearing first keeps earlier output out of the result.
		buffer.reset();
		for (String l : lines)
		{
			server.handle(l);
		}
		return printed();
	}

	// The lines printed since the last look.
	protected List<String> printed()
	{
		String s = buffer.toString(StandardCharsets.UTF_8);
		buffer.reset();
		// Splitting "" gives one empty line, so no output is returned as an empty list.
		return s.isEmpty() ? List.of() : Arrays.asList(s.split("\n"));
	}

	protected File file(String path)
	{
		// The plug-in's data folder is Moxie under the temporary root.
		return new File(tmp.getRoot(), "Moxie/" + path);
	}

	protected void write(String path, String text) throws IOException
	{
		// Creates Data and other parent folders first.
		file(path).getParentFile().mkdirs();
		Files.writeString(file(path).toPath(), text);
	}

	// Writes the default config.yml with one text replaced, as an admin's edit.
	protected void configure(String from, String to) throws IOException
	{
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml"))
		{
			// String.replace changes every occurrence of the text, not just the first.
			write("config.yml", new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(from, to));
		}
	}
}
